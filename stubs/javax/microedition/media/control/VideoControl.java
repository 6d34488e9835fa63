// Stand-in for the phone's camera: MicroEmulator has no VideoControl; only the members that the
// game calls.
package javax.microedition.media.control;

import javax.microedition.media.Control;
import javax.microedition.media.MediaException;

public interface VideoControl
    extends Control
{

    Object initDisplayMode(int i, Object obj);

    void setDisplayFullScreen(boolean flag) throws MediaException;

    void setVisible(boolean flag);

    byte[] getSnapshot(String s) throws MediaException;
}
