-- Schema of the permission database, run by the JDBC URL at each connect.
-- One table per record type, its columns in the order RecordToVO.setXxxVo reads them (names that
-- come from another table, such as a system's name, are joined in by the queries), and one table
-- per relation.

CREATE TABLE IF NOT EXISTS t_user (
  userid      VARCHAR(50) PRIMARY KEY,
  username    VARCHAR(100),
  tel         VARCHAR(50),
  email       VARCHAR(100),
  address     VARCHAR(200),
  description VARCHAR(500),
  islocked    VARCHAR(1),
  password    VARCHAR(64),
  superuser   VARCHAR(1),
  firstused   VARCHAR(1),
  mustchange  VARCHAR(1),
  changetime  VARCHAR(20),
  state       VARCHAR(1),
  departid    VARCHAR(50),
  firstchange VARCHAR(1),
  yhlx        VARCHAR(1),
  mobile      VARCHAR(50),
  memo1       VARCHAR(200),
  memo2       VARCHAR(200),
  memo3       VARCHAR(200),
  memo4       VARCHAR(200),
  memo5       VARCHAR(200),
  memo6       VARCHAR(200),
  memo7       VARCHAR(200),
  memo8       VARCHAR(200),
  memo9       VARCHAR(200),
  memo10      VARCHAR(200),
  leader      VARCHAR(1),
  yhjp        VARCHAR(50)
);

CREATE TABLE IF NOT EXISTS t_system (
  systemid    VARCHAR(50) PRIMARY KEY,
  systemname  VARCHAR(100),
  description VARCHAR(500),
  available   VARCHAR(1),
  url         VARCHAR(500)
);

CREATE TABLE IF NOT EXISTS t_privilege (
  privilegeid      VARCHAR(50) PRIMARY KEY,
  privilegename    VARCHAR(100),
  systemid         VARCHAR(50),
  type             VARCHAR(1),
  control          VARCHAR(200),
  description      VARCHAR(500),
  condition        VARCHAR(500),
  value            VARCHAR(500),
  code             VARCHAR(50),
  moduleid         VARCHAR(50),
  privilegeengname VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS t_role (
  roleid      VARCHAR(50) PRIMARY KEY,
  rolename    VARCHAR(100),
  description VARCHAR(500),
  available   VARCHAR(1)
);

CREATE TABLE IF NOT EXISTS t_group (
  groupid     VARCHAR(50) PRIMARY KEY,
  groupname   VARCHAR(100),
  description VARCHAR(500),
  departid    VARCHAR(50),
  fpkz        VARCHAR(1)
);

CREATE TABLE IF NOT EXISTS t_user_role (
  userid VARCHAR(50),
  roleid VARCHAR(50),
  PRIMARY KEY (userid, roleid)
);

CREATE TABLE IF NOT EXISTS t_user_group (
  userid  VARCHAR(50),
  groupid VARCHAR(50),
  PRIMARY KEY (userid, groupid)
);

CREATE TABLE IF NOT EXISTS t_group_role (
  groupid VARCHAR(50),
  roleid  VARCHAR(50),
  PRIMARY KEY (groupid, roleid)
);

-- condition: the data condition given to the role on that privilege (assignDataPerms)
CREATE TABLE IF NOT EXISTS t_role_privilege (
  roleid      VARCHAR(50),
  privilegeid VARCHAR(50),
  condition   VARCHAR(1000),
  PRIMARY KEY (roleid, privilegeid)
);

-- Administrators: which roles, groups and privileges an admin user manages. canmodify is the flag
-- given with assignRoleAdmin / assignGroupAdmin, or with addRole / addGroup by an admin of type
-- "0" or "3"; the role and group lists filtered by an admin show it as their canmodify column.
CREATE TABLE IF NOT EXISTS t_role_admin (
  userid    VARCHAR(50),
  roleid    VARCHAR(50),
  canmodify VARCHAR(1),
  PRIMARY KEY (userid, roleid)
);

CREATE TABLE IF NOT EXISTS t_group_admin (
  userid    VARCHAR(50),
  groupid   VARCHAR(50),
  canmodify VARCHAR(1),
  PRIMARY KEY (userid, groupid)
);

CREATE TABLE IF NOT EXISTS t_privilege_admin (
  userid      VARCHAR(50),
  privilegeid VARCHAR(50),
  PRIMARY KEY (userid, privilegeid)
);

-- Attach privileges: further controls (links) that come with a privilege.
CREATE TABLE IF NOT EXISTS t_attachprivilege (
  attachprivilegeid VARCHAR(50) PRIMARY KEY,
  privilegeid       VARCHAR(50),
  systemid          VARCHAR(50),
  control           VARCHAR(500),
  description       VARCHAR(500),
  available         VARCHAR(1)
);

-- Data permissions: what a data role may see through a privilege (operator joins it to other
-- permissions), and one condition per field ("###" in conditions stands for the field).
CREATE TABLE IF NOT EXISTS t_dataperm (
  datapermname VARCHAR(100),
  description  VARCHAR(500),
  dataroleid   VARCHAR(50),
  privilegeid  VARCHAR(50),
  operator     VARCHAR(10),
  PRIMARY KEY (dataroleid, privilegeid)
);

CREATE TABLE IF NOT EXISTS t_datapermdetail (
  dataroleid  VARCHAR(50),
  privilegeid VARCHAR(50),
  field       VARCHAR(100),
  conditions  VARCHAR(1000),
  operator    VARCHAR(10),
  description VARCHAR(500),
  PRIMARY KEY (dataroleid, privilegeid, field)
);

CREATE TABLE IF NOT EXISTS t_user_datarole (
  userid     VARCHAR(50),
  dataroleid VARCHAR(50),
  PRIMARY KEY (userid, dataroleid)
);

-- principalname (the principal's user name) and jglxmc (the name of the department type) are
-- joined in by the queries
CREATE TABLE IF NOT EXISTS t_depart (
  departid    VARCHAR(50) PRIMARY KEY,
  departname  VARCHAR(100),
  description VARCHAR(500),
  flag        VARCHAR(1),
  principal   VARCHAR(50),
  code        VARCHAR(50),
  jglx        VARCHAR(10),
  jc          VARCHAR(50),
  sscc        VARCHAR(10),
  fzjgbz      VARCHAR(1),
  sfcjgx      VARCHAR(1)
);

-- tax offices; swjg_dm_sj_mc (the name of the office above) is joined in by the queries
CREATE TABLE IF NOT EXISTS t_swjg (
  swjgou_dm  VARCHAR(50) PRIMARY KEY,
  swjgou_mc  VARCHAR(100),
  swjgou_jc  VARCHAR(50),
  jg_bz      VARCHAR(1),
  swjg_dm_bj VARCHAR(50),
  swjg_dm_sj VARCHAR(50),
  swbm_dm_bj VARCHAR(50),
  ywhj_dm    VARCHAR(20),
  jc         VARCHAR(10),
  jg         VARCHAR(20),
  yb         VARCHAR(10),
  dz         VARCHAR(200),
  dh         VARCHAR(50),
  fax        VARCHAR(50),
  wzdz       VARCHAR(200),
  email      VARCHAR(100),
  xzqh       VARCHAR(20),
  nsrsbh_ts  VARCHAR(50),
  xybz       VARCHAR(1),
  yxbz       VARCHAR(1)
);

-- Data conditions: one condition on a data field; fieldname is joined in by the queries
CREATE TABLE IF NOT EXISTS t_datacondition (
  conditionid     VARCHAR(50) PRIMARY KEY,
  conditionname   VARCHAR(100),
  fieldid         VARCHAR(50),
  operator        VARCHAR(20),
  value           VARCHAR(1000),
  description     VARCHAR(500),
  fieldtype       VARCHAR(20),
  isautoauthorize VARCHAR(1)
);

-- Data roles: a data role belongs to a role
CREATE TABLE IF NOT EXISTS t_datarole (
  dataroleid   VARCHAR(50) PRIMARY KEY,
  datarolename VARCHAR(100),
  roleid       VARCHAR(50)
);

-- Administrators of data conditions and data roles, as t_role_admin: canmodify is the flag given
-- with assignDataConditionAdmin / assignDataRoleAdmin ("0" view only, "1" may modify).
CREATE TABLE IF NOT EXISTS t_condition_admin (
  userid      VARCHAR(50),
  conditionid VARCHAR(50),
  canmodify   VARCHAR(1),
  PRIMARY KEY (userid, conditionid)
);

CREATE TABLE IF NOT EXISTS t_datarole_admin (
  userid     VARCHAR(50),
  dataroleid VARCHAR(50),
  canmodify  VARCHAR(1),
  PRIMARY KEY (userid, dataroleid)
);

-- taxpayer users (VONsryh), keyed by nsrsbh; one counts as registered once it has a password
CREATE TABLE IF NOT EXISTS t_nsryh (
  nsrsbh      VARCHAR(50) PRIMARY KEY,
  nsrbm       VARCHAR(50),
  nsrmc       VARCHAR(200),
  fddbrmc     VARCHAR(100),
  scjydz      VARCHAR(200),
  scdzyb      VARCHAR(10),
  bsymc       VARCHAR(100),
  dhhm        VARCHAR(50),
  email       VARCHAR(100),
  hy_dm       VARCHAR(20),
  djzclx_dm   VARCHAR(20),
  nsrzt_dm    VARCHAR(20),
  swjg_dm     VARCHAR(50),
  nsr_swjg_dm VARCHAR(50),
  kkyh_dm     VARCHAR(20),
  kkyh_zh     VARCHAR(50),
  kkyhzl_dm   VARCHAR(20),
  pq_dm       VARCHAR(50),
  sjhm        VARCHAR(50),
  hgdm        VARCHAR(50),
  nsrxgbz     VARCHAR(10),
  flqyzh      VARCHAR(50),
  password    VARCHAR(64),
  zcrq        VARCHAR(20),
  xgrq        VARCHAR(20),
  sb_company  VARCHAR(100),
  rz_company  VARCHAR(100),
  swdjzhm     VARCHAR(50),
  gsgbze      VARCHAR(30),
  jkbz        VARCHAR(1),
  zdnsrbz     VARCHAR(1),
  xydj        VARCHAR(10)
);

-- a user's id (appuserid) in another system; username, systemname and the system's url are
-- joined in by the queries
CREATE TABLE IF NOT EXISTS t_idmap (
  userid    VARCHAR(50),
  systemid  VARCHAR(50),
  appuserid VARCHAR(50),
  PRIMARY KEY (userid, systemid)
);

-- tickets issued to a user for a system; username and systemname are joined in by the queries
CREATE TABLE IF NOT EXISTS t_ticket (
  ticketdm    VARCHAR(100) PRIMARY KEY,
  userid      VARCHAR(50),
  issuedt     VARCHAR(20),
  availdt     VARCHAR(20),
  digitalsign VARCHAR(1000),
  systemid    VARCHAR(50)
);

-- address-book forms: the fields of each form (tablename) in the order entered, and the choices
-- (value, label) of its select, checkbox and radio fields
CREATE TABLE IF NOT EXISTS t_fieldinfo (
  tablename   VARCHAR(50),
  fieldname   VARCHAR(50),
  type        VARCHAR(10),
  text        VARCHAR(100),
  css         VARCHAR(50),
  fieldsize   VARCHAR(10),
  event       VARCHAR(500),
  isavailable VARCHAR(1)
);

CREATE TABLE IF NOT EXISTS t_fieldvalue (
  tablename VARCHAR(50),
  fieldname VARCHAR(50),
  value     VARCHAR(100),
  label     VARCHAR(100)
);

-- Data fields: the columns data conditions and data permissions are put on
CREATE TABLE IF NOT EXISTS t_datafield (
  fieldid         VARCHAR(50) PRIMARY KEY,
  fieldname       VARCHAR(100),
  islayer         VARCHAR(1),
  layerlength     INT,
  isautoauthorize VARCHAR(1),
  description     VARCHAR(500),
  fieldtype       VARCHAR(20)
);

-- department types; sjjglx: the type of the department a department of this type sits under
-- (empty: top level)
CREATE TABLE IF NOT EXISTS t_departtype (
  jglx   VARCHAR(10) PRIMARY KEY,
  jglxmc VARCHAR(100),
  sjjglx VARCHAR(10)
);

-- logs; actiontime as text (yyyy-MM-dd HH:mm), id given by the database
CREATE TABLE IF NOT EXISTS t_log (
  id          BIGINT GENERATED BY DEFAULT AS IDENTITY PRIMARY KEY,
  userid      VARCHAR(50),
  actiontime  VARCHAR(20),
  actiontype  VARCHAR(50),
  description VARCHAR(1000),
  userip      VARCHAR(50)
);
