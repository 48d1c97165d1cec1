/*
 * Keeps the midlet's settings as string key/value pairs in a RecordStore. The constructor opens,
 * or creates, the record store of the given name and loads every pair from it; get and put work on
 * the pairs in memory, and save writes them all back, so that the next start of the app reads them
 * again.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Preferences {

    private String mRecordStoreName;
    private Hashtable mHashtable;

    public Preferences(String recordStoreName) throws RecordStoreException {
        mRecordStoreName = recordStoreName;
        mHashtable = new Hashtable();
        load();
    }

    public String get(String key) {
        return (String) mHashtable.get(key);
    }

    public void put(String key, String value) {
        // A Hashtable holds no null value, so a null value drops the key.
        if (value == null) {
            mHashtable.remove(key);
        } else {
            mHashtable.put(key, value);
        }
    }

    private void load() throws RecordStoreException {
        RecordStore rs = RecordStore.openRecordStore(mRecordStoreName, true);
        try {
            RecordEnumeration re = rs.enumerateRecords(null, null, false);
            while (re.hasNextElement()) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(re.nextRecord()));
                try {
                    while (in.available() > 0) {
                        String key = in.readUTF();
                        mHashtable.put(key, in.readUTF());
                    }
                } catch (IOException ioe) {
                    // The rest of a record that is cut short is skipped.
                }
            }
            re.destroy();
        } finally {
            rs.closeRecordStore();
        }
    }

    /**
     * Replaces the records of the store with one record that holds every pair. The app saves from
     * its own thread and from the fetchers' threads, so one save waits for another to end.
     */
    public synchronized void save() throws RecordStoreException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            Enumeration keys = mHashtable.keys();
            while (keys.hasMoreElements()) {
                String key = (String) keys.nextElement();
                out.writeUTF(key);
                out.writeUTF((String) mHashtable.get(key));
            }
        } catch (IOException ioe) {
            throw new RecordStoreException(ioe.toString());
        }
        byte[] record = bytes.toByteArray();
        RecordStore rs = RecordStore.openRecordStore(mRecordStoreName, true);
        try {
            RecordEnumeration re = rs.enumerateRecords(null, null, false);
            while (re.hasNextElement()) {
                rs.deleteRecord(re.nextRecordId());
            }
            re.destroy();
            rs.addRecord(record, 0, record.length);
        } finally {
            rs.closeRecordStore();
        }
    }
}
