import javax.microedition.rms.RecordStore;

/**
 * High-score store: one record a game mode, record i+1 holding mode i's best score as text.
 */
public class rms {
	RecordStore rs;

	public rms() {
		try {
			// If the open fails rs stays null, and every call below reads 0 or does nothing.
			rs = RecordStore.openRecordStore("penaltyshootout", true);
		}
		catch (Exception e) {}
	}

	// Slots already there keep their scores; only the missing ones are added, at 0.
	void Init(int n) {
		try {
			while (rs.getNumRecords() < n)
				UpdateScore(0, rs.addRecord(null, 0, 0) - 1);
		}
		catch (Exception e) {}
	}

	int ReadScore(int index) {
		try {
			// A slot that is missing or can't be read gives 0.
			return Integer.parseInt(new String(rs.getRecord(index + 1)));
		}
		catch (Exception e) {}
		return 0;
	}

	void UpdateScore(int score, int index) {
		try {
			byte[] b = String.valueOf(score).getBytes();
			rs.setRecord(index + 1, b, 0, b.length);
		}
		catch (Exception e) {}
	}
}
