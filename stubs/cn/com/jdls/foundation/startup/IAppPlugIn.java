// Stand-in for the foundation framework's start-up plug-in (cn.com.jdls.foundation.startup), called members only.
package cn.com.jdls.foundation.startup;

import java.util.HashMap;

public interface IAppPlugIn {

    /**
     * Called once at start-up with the plug-in's own parameters; false means the start-up failed.
     */
    public boolean load(HashMap paramMap);
}
