/*
 * Pressing soft key -7 on the menu sets Main's end flag and removes the MIDlet's context from the
 * host.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest extends Host {
	@Test
	public void softKeyOnTheMenuEndsTheMidlet() throws Exception {
		key(-7);
		assertTrue(Main.isEndInstanceRunning);
		assertNull(MIDletBridge.getMIDletContext(m.mid));
	}
}
