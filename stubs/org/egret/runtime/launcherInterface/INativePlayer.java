/*
 * Stand-in for the Egret native runtime's launcher interface (the engine is not part of this
 * project): only the callback type the game shell registers with the engine.
 */
package org.egret.runtime.launcherInterface;

public interface INativePlayer {

    /** A handler the game script can call by name through the engine. */
    interface INativeInterface {
        void callback(String message);
    }
}
