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
-- given with assignRoleAdmin / assignGroupAdmin; the role and group lists filtered by an admin
-- show it as their canmodify column.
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
