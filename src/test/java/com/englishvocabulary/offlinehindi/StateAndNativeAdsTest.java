/*
 * Calls the state permutations and the nativeads classes directly, the way their callers do, and
 * checks what each one hands on. A BitsliceState is filled through reflection over its public int
 * fields, so each permutation's result can be compared word for word between two states seeded
 * alike. The remaining tests route values through the ad option copy, a Parcel round trip, the
 * media view's delegates, the database and session callbacks, the context initializers and the
 * config-backed supplier. They read the results from fields, callbacks and the log under the "Ads"
 * tag.
 */
package com.englishvocabulary.offlinehindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.crypto2.StateAdapter;
import app.state2.AppEventListener;
import app.state2.AppEventListenerProxy;
import app.state2.BitsliceState;
import app.state2.ContextReceiver;
import app.state2.JsEngineHolder;
import app.state2.JsEngineResult;
import app.state2.JsSession;
import app.state2.MediaContentImpl;
import app.state2.StatePermutation;
import app.util.Strings;
import com.google.android.gms.dynamic.ObjectWrapper;
import config.Config;
import context.StateContext;
import nativeads.AdOptions;
import nativeads.AppEventParcel;
import nativeads.MediaContentDelegate;
import nativeads.MediaView;
import nativeads.MediaViewDelegate;
import nativeads.NativeAd;
import nativeads.NativeAdMedia;
import nativeads.NativeAdViewHolder;
import nativeads.ScaleTypeDelegate;
import nativeads.SessionSupplier;
import video.VideoConfig;

/**
 * The bitslice permutations and the nativeads parts, called as their callers would.
 */
@RunWith(RobolectricTestRunner.class)
public class StateAndNativeAdsTest {
    /**
     * Fills every public field with the next value of a fixed recurrence, in the order getFields
     * returns them; the int multiply wraps on overflow. The same sequence comes out on every call,
     * so two states seeded in one run start equal.
     */
    static BitsliceState seeded() throws IllegalAccessException {
        BitsliceState state = new BitsliceState();
        int seed = 0x2545F491;
        for (Field field : BitsliceState.class.getFields()) {
            seed = seed * 0x9E3779B9 + 0x7F4A7C15;
            field.setInt(state, seed);
        }
        return state;
    }

    /**
     * Reads the fields in the same order as seeded(), giving a list that equals can compare.
     */
    static List<Integer> words(BitsliceState state) throws IllegalAccessException {
        List<Integer> words = new ArrayList<Integer>();
        for (Field field : BitsliceState.class.getFields()) {
            words.add(field.getInt(state));
        }
        return words;
    }

    @Test
    public void eachPermutationRewritesTheStateItWasGivenTheSameWayEveryTime() throws IllegalAccessException {
        BitsliceState state = seeded();
        List<Integer> before = words(state);
        // The adapter built from the state and a StateContext, with null arguments, must change
        // the state. A second adapter built from the object alone, given two 4-byte arrays, must
        // produce the same words, so neither the context nor those arguments alter the result.
        new StateAdapter(state, new StateContext()).permute(null, null);
        List<Integer> adapted = words(state);
        assertNotEquals(before, adapted);
        BitsliceState twin = seeded();
        new StateAdapter((Object) twin).permute(new byte[4], new byte[4]);
        assertEquals(adapted, words(twin));

        // StatePermutation must change the adapted state again. It must give the same words on the
        // twin whether it is built with a null second argument or from the object alone.
        new StatePermutation(state, null).permute(null, null);
        assertNotEquals(adapted, words(state));
        new StatePermutation((Object) twin).permute(null, null);
        assertEquals(words(state), words(twin));
    }

    @Test
    public void adOptionsCopyTheirBuilder() {
        AdOptions.Builder builder = new AdOptions.Builder();
        builder.adChoicesPlacement = 2;
        builder.requestMultipleImages = true;
        builder.videoOptions = new VideoConfig();
        // The options take the builder's values when they are built, so the later builder changes
        // do not reach them. returnUrlsForImageAssets stays false and mediaAspectRatio is 1, and
        // videoOptions is the same object rather than a copy.
        AdOptions options = new AdOptions(builder, SessionSupplier.INSTANCE);
        builder.adChoicesPlacement = 3;
        builder.requestMultipleImages = false;
        assertEquals(2, options.adChoicesPlacement);
        assertTrue(options.requestMultipleImages);
        assertFalse(options.returnUrlsForImageAssets);
        assertEquals(1, options.mediaAspectRatio);
        assertSame(builder.videoOptions, options.videoOptions);
    }

    /**
     * Writes the event, then rewinds to position 0 so the creator reads from the start rather than
     * after the written data. The parcel is recycled once it has been read.
     */
    static AppEventParcel throughAParcel(AppEventParcel event) {
        Parcel parcel = Parcel.obtain();
        event.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        AppEventParcel read = AppEventParcel.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }

    @Test
    public void anAppEventParcelSurvivesAParcelWithAndWithoutItsListener() {
        Binder listenerBinder = new Binder();
        // The listener hands back its binder, and the binder holds the listener under the
        // interface descriptor. Reading the binder back can therefore find the local object by
        // that descriptor.
        AppEventListener listener = () -> listenerBinder;
        listenerBinder.attachInterface(listener, "com.google.android.gms.ads.internal.client.IAppEventListener");
        Binder other = new Binder();
        AppEventParcel read = throughAParcel(new AppEventParcel(true, listenerBinder, other));
        assertTrue(read.enabled);
        // After the round trip the listener is the very same local object, and the other binder is
        // the same instance.
        assertSame(listener, read.listener);
        assertSame(other, read.binder);

        // A disabled event with two nulls comes back disabled, with both still null.
        AppEventParcel empty = throughAParcel(new AppEventParcel(false, null, null));
        assertFalse(empty.enabled);
        assertNull(empty.listener);
        assertNull(empty.binder);

        // A plain Binder with no attached interface is wrapped in an AppEventListenerProxy. After
        // the round trip, that proxy's asBinder returns the original binder.
        IBinder remote = new Binder();
        AppEventParcel proxied = new AppEventParcel(true, remote, null);
        assertTrue(proxied.listener instanceof AppEventListenerProxy);
        assertSame(remote, throughAParcel(proxied).listener.asBinder());
    }

    /**
     * Collects the log lines under the "Ads" tag as priority and message. For example, an info
     * line reads "4 Use MediaContent ...", since Log.INFO is 4.
     */
    static List<String> logged() {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            messages.add(item.type + " " + item.msg);
        }
        return messages;
    }

    @Test
    public void aMediaViewKeepsItsValuesAndForwardsThemToItsDelegate() {
        MediaView view = new MediaView(RuntimeEnvironment.getApplication());
        NativeAdMedia.MediaContent content = new NativeAdMedia.MediaContent() {
        };
        // Without delegates, the view just keeps the scale type and the content and sets both has
        // flags.
        view.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setMediaContent(content);
        assertTrue(view.hasScaleType && view.hasMediaContent);
        assertEquals(ImageView.ScaleType.CENTER_CROP, view.scaleType);
        assertSame(content, view.mediaContent);

        MediaViewDelegate delegate = new MediaViewDelegate();
        view.mediaContentDelegate = new MediaContentDelegate(delegate);
        // With a content delegate, content of this anonymous kind only logs the info line, while a
        // MediaContentImpl is passed on to the delegate's mediaContent.
        view.setMediaContent(content);
        assertTrue(logged().contains(Log.INFO + " Use MediaContent provided by UnifiedNativeAd.getMediaContent"));
        MediaContentImpl impl = new MediaContentImpl();
        view.setMediaContent(impl);
        assertSame(impl, delegate.mediaContent);

        view.scaleTypeDelegate = new ScaleTypeDelegate(delegate);
        // The scale type reaches the delegate wrapped in an ObjectWrapper, so it is unwrapped
        // before comparing.
        view.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        assertSame(ImageView.ScaleType.CENTER_INSIDE, ObjectWrapper.unwrap(delegate.scaleType));
    }

    @Test
    public void aDatabaseFunctionRunsAndItsFailureIsLoggedNotThrown() {
        // Passing null to create gives an in-memory database.
        SQLiteDatabase database = SQLiteDatabase.create(null);
        SQLiteDatabase[] given = new SQLiteDatabase[1];
        // The function must be called with exactly the database passed to runOnDatabase.
        new ScaleTypeDelegate((app.state2.DatabaseFunction) db -> given[0] = db).runOnDatabase(database);
        assertSame(database, given[0]);

        // An exception thrown by the function is logged at error level with its message instead of
        // leaving runOnDatabase. onError logs the message of the cause it is given.
        new ScaleTypeDelegate((app.state2.DatabaseFunction) db -> {
            throw new IllegalStateException("locked");
        }).runOnDatabase(database);
        new ScaleTypeDelegate(null).onError(new RuntimeException("gone"));
        assertTrue(logged().contains(Log.ERROR + " Error executing function on offline signal database: locked"));
        assertTrue(logged().contains(Log.ERROR + " Failed to get offline signal database: gone"));
    }

    @Test
    public void aJsSessionReachesItsConsumer() {
        JsEngineHolder holder = new JsEngineHolder();
        JsSession[] accepted = new JsSession[1];
        // The holder's consumer is where a session finally arrives.
        holder.consumer = (app.state2.SessionConsumer) session -> accepted[0] = session;
        JsSession session = new JsSession();
        // The result wraps the session, and the delegate must pass that same session to the
        // holder's consumer.
        new MediaContentDelegate(holder).onJsSession(new JsEngineResult(session));
        assertSame(session, accepted[0]);
    }

    @Test
    public void theInitializersHandOnTheContext() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> calls = new ArrayList<String>();
        ContextReceiver receiver = new ContextReceiver() {
            @Override
            public void attachContext(Context given) {
                calls.add("attach " + (given == context));
            }

            @Override
            public void refreshContext(Context given) {
                calls.add("refresh " + (given == context));
            }
        };
        // MediaContentDelegate's initialize calls attachContext and ScaleTypeDelegate's calls
        // refreshContext, each with the very context it was built from. The list records them in
        // the order of these two calls.
        new MediaContentDelegate(context).initialize(receiver);
        new ScaleTypeDelegate(context).initialize(receiver);
        assertEquals("[attach true, refresh true]", calls.toString());
    }

    @Test
    public void theSessionSupplierReadsTheConfigOnEveryCall() {
        // Config.source is static and shared by every test, so the old supplier is put back in
        // finally even when an assertion fails.
        java.util.function.Supplier<Config> source = Config.source;
        try {
            Config.source = () -> new Config("first");
            // The value is not cached: each get reads the current source, so a changed source
            // shows on the very next call.
            assertEquals("first", SessionSupplier.INSTANCE.get());
            Config.source = () -> new Config("second");
            assertEquals("second", SessionSupplier.INSTANCE.get());
        } finally {
            Config.source = source;
        }
    }

    @Test
    public void theViewHolderLogsItsWarning() {
        // A holder with no container view logs this warning and returns.
        new NativeAdViewHolder().setNativeAd(new NativeAd() {
        });
        assertTrue(logged().contains(Log.WARN + " NativeAdViewHolder.setNativeAd containerView doesn't exist, returning"));
    }

    @Test
    public void stringsConcatJoinsItsThreeStrings() {
        // The result is the three strings joined in order; the first argument does not appear in
        // it.
        assertEquals("borrowedbook", Strings.concat(4, "borrow", "ed", "book"));
    }
}
