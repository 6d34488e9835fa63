import javax.microedition.media.Manager;
import javax.microedition.media.control.VideoControl;

final class CaptureThread extends Thread
{

    public final void run()
    {
        try
        {
            owner.player = Manager.createPlayer("capture://image");
            owner.player.addPlayerListener(owner);
            // The player must be realized before getControl can return its VideoControl.
            owner.player.realize();
            SnapshotCapture.videoControl = (VideoControl)owner.player.getControl("VideoControl");
            if(SnapshotCapture.videoControl != null)
            {
                SnapshotCapture.videoControl.initDisplayMode(1, SnapshotCapture.getCanvas(owner));
                SnapshotCapture.videoControl.setDisplayFullScreen(true);
                SnapshotCapture.videoControl.setVisible(true);
            }
            owner.player.start();
            // The flag is raised only after start returns without throwing.
            GameCore.cameraReady = true;
        }
        catch(Exception exception)
        {
            GameCore.resetState();
            GameCore.showMessage(GameCore.errorText, 1);
            GameCore.setState(2);
            GameCore.mode = 0;
            GameCore.background = null;
        }
    }

    CaptureThread(SnapshotCapture snapshotcapture)
    {
        owner = snapshotcapture;
    }

    private final SnapshotCapture owner;
}
