// Stand-in for the foundation framework's target setting (cn.com.jdls.foundation.architectures.command.commands.xml.config),
// called members only.
package cn.com.jdls.foundation.architectures.command.commands.xml.config;

/**
 * A named &lt;target&gt; of the startup config: its fields in order.
 */
public class Target {

    private Tfield[] tfield;

    public Target(Tfield[] tfield) {
        this.tfield = tfield;
    }

    public Tfield[] getTfield() {
        return tfield;
    }
}
