/*
 * Starts the game with an unreadable camera path and expects the error message, state 2, mode 0
 * and no mask loaded.
 */
import static org.junit.Assert.*;

public class NoCameraTest
{

    @org.junit.Test
    public void messageShown() throws Exception
    {
        GameCoreTest.start("no such file");
        assertFalse(GameCore.cameraReady);
        assertEquals(GameCore.errorText, GameCore.message);
        assertEquals(2, GameCore.state);
        assertEquals(0, GameCore.mode);
        assertNull(GameCore.background);
    }
}
