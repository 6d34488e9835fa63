// Stand-in for the phone's camera: MicroEmulator has no VideoControl; only the members that the
// game calls.
package javax.microedition.media.control;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;

/**
 * MMAPI's VideoControl extends GUIControl and defines USE_DIRECT_VIDEO; this one extends Control
 * and has no constants.
 */
public interface VideoControl
    extends Control
{

    Object initDisplayMode(int mode, Object arg);

    void setDisplayFullScreen(boolean fullScreen) throws MediaException;

    void setVisible(boolean visible);

    byte[] getSnapshot(String type) throws MediaException;
}
