// Stand-in for the foundation framework's command config reader (cn.com.jdls.foundation.architectures.command.util),
// called members only.
package cn.com.jdls.foundation.architectures.command.util;

import cn.com.jdls.foundation.architectures.command.commands.xml.config.Target;
import cn.com.jdls.foundation.architectures.command.commands.xml.config.Tfield;
import cn.com.jdls.foundation.startup.AppEnv;
import cn.com.jdls.foundation.util.FileUtil;
import cn.com.jdls.foundation.util.XmlUtil;
import cn.com.jdls.foundation.xml.XmlNode;

public class ConfigReader {

    /**
     * The &lt;target name="..."&gt; of the startup config (AppConfig.xml in AppEnv's config
     * directory, see AppMgr), or null when unknown.
     */
    public static Target getTargetSetting(String targetName) {
        if (AppEnv.getConfigFilePath() == null) {
            return null;
        }
        String text = FileUtil.readFile(AppEnv.getConfigFilePath() + "AppConfig.xml");
        XmlNode[] targets = XmlUtil.getElementNodeList(text, "target");
        if (targets == null) {
            return null;
        }
        for (int i = 0; i < targets.length; i++) {
            if (targets[i].getAttribute("name").equals(targetName)) {
                XmlNode[] fields = XmlUtil.getElementNodeList(targets[i].getNodeStr(), "tfield");
                Tfield[] tfields = new Tfield[fields == null ? 0 : fields.length];
                for (int j = 0; j < tfields.length; j++) {
                    tfields[j] = new Tfield(fields[j].getAttribute("name"), fields[j].getValueStr());
                }
                return new Target(tfields);
            }
        }
        return null;
    }
}
