// Stand-in for the foundation framework's target field (cn.com.jdls.foundation.architectures.command.commands.xml.config),
// called members only.
package cn.com.jdls.foundation.architectures.command.commands.xml.config;

/**
 * One &lt;tfield name="..."&gt;content&lt;/tfield&gt; of a target.
 */
public class Tfield {

    private String name;
    private String content;

    public Tfield(String name, String content) {
        this.name = name;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
