package security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The signed-in user's password is stored only in encrypted form and read back through decrypt. */
@RunWith(RobolectricTestRunner.class)
public class CryptoTest {

    @Test
    public void storedPasswordComesBackAndIsNeverPlain() {
        String stored = Crypto.encrypt("s3cret password");
        assertNotEquals("s3cret password", stored);
        assertEquals("s3cret password", Crypto.decrypt(stored));
        // a fresh IV each time: the same password never gives the same stored text
        assertNotEquals(stored, Crypto.encrypt("s3cret password"));
        assertNull(Crypto.decrypt("bm90IGVuY3J5cHRlZCBhdCBhbGw="));
        assertNull(Crypto.encrypt(null));
    }
}
