/*
 * Checks DBAdapter through its public calls on a Robolectric application. Purchase flags written
 * under one line-1 number, set on the shadowed TelephonyManager, are expected to read back under
 * that number and as never set under another. The vibrator option is expected to start at 1, and a
 * save slot to hold only its last bytes. Each adapter comes from adapterFor, which empties the
 * held instance first.
 */
package ch.android.tca.db;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        forgetAdapter();
    }

    /**
     * Empties the static m_dbAdapter by reflection, so no adapter kept from an earlier test or
     * number is reused.
     */
    private static void forgetAdapter() throws Exception {
        Field f = DBAdapter.class.getDeclaredField("m_dbAdapter");
        f.setAccessible(true);
        f.set(null, null);
    }

    private DBAdapter adapterFor(String line1Number) throws Exception {
        forgetAdapter();
        // The number is set before getInstance is called, so the adapter is built while the shadow
        // already reports it.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number(line1Number);
        return DBAdapter.getInstance(context);
    }

    @Test
    public void purchaseFlagsReadBackUnderTheSameLine1NumberOnly() throws Exception {
        DBAdapter dba = adapterFor("5551234");
        assertEquals(DBAdapter.IAP_NOT_INITIALIZED, dba.isPurchasedAdRemoveItem());
        assertEquals(DBAdapter.IAP_NOT_INITIALIZED, dba.isPurchasedNextItem());

        dba.setIapValue(0, false);
        dba.setIapValue(1, true);
        dba.setIapValue(2, true);
        assertEquals(DBAdapter.IAP_NOT_PURCHASED, dba.isPurchasedAdRemoveItem());
        assertEquals(DBAdapter.IAP_PURCHASED, dba.isPurchasedNextItem());

        // the same number on the next start reads the same flags
        assertEquals(DBAdapter.IAP_PURCHASED, adapterFor("5551234").isPurchasedNextItem());
        // another number cannot read them
        DBAdapter other = adapterFor("5559876");
        assertEquals(DBAdapter.IAP_NOT_INITIALIZED, other.isPurchasedAdRemoveItem());
        assertEquals(DBAdapter.IAP_NOT_INITIALIZED, other.isPurchasedNextItem());
    }

    @Test
    public void optionsDefaultToOnAndSaveSlotsKeepTheirBytes() throws Exception {
        DBAdapter dba = adapterFor("");
        assertEquals(1, dba.getVibratorOptionData());
        dba.setVibratorOptionData(0);
        assertEquals(0, dba.getVibratorOptionData());

        byte[] slot = {1, 2, 3, 4};
        // Writing slot 24 twice checks that the second write replaces the first: 9 is read back,
        // not 1.
        dba.setSaveDataAt(24, slot);
        dba.setSaveDataAt(24, new byte[] {9});
        assertEquals(9, dba.getSaveDataAt(24)[0]);
        // Slot 5 was never written, so it is expected to read as null, not as an empty array.
        assertEquals(null, dba.getSaveDataAt(5));
    }
}
