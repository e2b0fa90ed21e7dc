package com.microblink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.microblink.core.BlinkReceiptCoreSdk;
import com.microblink.core.DateTime;
import com.microblink.core.Promotion;
import com.microblink.core.Retailer;
import com.microblink.core.ScanResults;
import com.microblink.core.StringType;
import com.microblink.core.internal.DateUtils;
import com.microblink.core.internal.services.ServiceGenerator;
import com.microblink.internal.OcrDateTransformer;
import com.microblink.internal.OcrProduct;
import com.microblink.internal.ScanRepository;
import com.microblink.internal.Sdk;
import com.microblink.internal.merchant.MerchantManagerImpl;
import com.microblink.internal.merchant.dto.Merchant;
import com.microblink.internal.merchant.resolvers.FuelMerchantResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import stubs.server.SdkServer;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Receipt recognition: the scan view the app builds refuses to start without a licence; behind
 * the check, a scan session's dispatcher recognizes the taken picture and ends the scan, the
 * receipt's merchant is resolved and the results are kept on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptRecognitionTest {

    @Test
    public void theScanViewRefusesToStartWithoutALicence() {
        Application app = RuntimeEnvironment.getApplication();
        RecognizerView view = new RecognizerView(app);
        SdkNotInitializedException refusal = assertThrows(SdkNotInitializedException.class,
                () -> view.initialize(ScanOptions.newBuilder().build()));
        assertEquals("The SDK has not been initialized, make sure to call BlinkReceiptSdk.initialize() first.",
                refusal.getMessage());
        // no session was started, so the view's other calls are refused too
        assertThrows(IllegalStateException.class, view::finishedScanning);
    }

    /**
     * Behind the licence check: the picture is recognized (the native engine reads nothing), and
     * once the dispatcher is shut down the finishing window ends the scan although no merchant
     * lookup reported in. The duplicate search the app asks for is refused by the licensing
     * server (no licence token), so the receipt is not taken for a duplicate.
     */
    @Test
    public void aShutDownDispatcherEndsTheScanWhenTheFinishingWindowRunsOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BlinkReceiptCoreSdk.initialize(app);
        SdkServer server = new SdkServer(0).start();
        System.setProperty(ServiceGenerator.SERVER_URL_PROPERTY, server.baseUrl());
        Recognizer recognizer = Recognizer.getInstance(app);
        recognizer.initialize(ScanOptions.newBuilder().detectDuplicates(true).build());

        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<ScanResults> results = new AtomicReference<>();
        AtomicReference<Media> media = new AtomicReference<>();
        AtomicReference<BitmapResult> recognized = new AtomicReference<>();
        RecognizerDispatcher dispatcher = new RecognizerDispatcher(app, Sdk.NONE,
                new DispatcherOptions(1).async(false),
                new RecognizerCallback() {
                    @Override
                    public void onRecognizerDone(ScanResults scanResults, Media scanMedia) {
                        results.set(scanResults);
                        media.set(scanMedia);
                        done.countDown();
                    }

                    @Override
                    public void onRecognizerResultsChanged(RecognizerResult result) {
                    }

                    @Override
                    public void onRecognizerException(Throwable throwable) {
                        throw new AssertionError(throwable);
                    }
                },
                recognizer.detector(), (MerchantManagerImpl) null, recognized::set,
                new BlinkCountdownTimer(200L, 100L));
        dispatcher.start();
        dispatcher.resume();

        TakePictureResult picture = new TakePictureResult(new CameraFrameResult(
                Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888), CameraOrientation.ORIENTATION_PORTRAIT));
        dispatcher.enqueue(picture);
        assertEquals(picture, recognized.get());
        // the frame was recognized synchronously and the dispatcher waits for the next one
        assertEquals(2, dispatcher.state());

        dispatcher.shutdown();
        // the window's countdown runs on the device clock
        for (int i = 0; i < 100 && !done.await(20, TimeUnit.MILLISECONDS); i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
        }
        assertEquals(0, done.getCount());
        assertEquals(recognizer.receiptId(), results.get().blinkReceiptId());
        assertTrue(results.get().products().isEmpty());
        assertNull(results.get().total());
        assertNotNull(media.get());
        assertFalse(results.get().duplicate());
        assertTrue(server.refusedPaths().contains("/api/receipts/duplicate_search_v2"));
        assertThrows(IllegalStateException.class, () -> dispatcher.enqueue(picture));
        server.close();
    }

    /**
     * The native engine here reads nothing, so the date and time a receipt's OCR reads are given
     * to the SDK's transformer directly: an afternoon time with its marker stays in the afternoon,
     * read alone and after the date.
     */
    @Test
    public void anAfternoonTimeReadWithItsMarkerStaysInTheAfternoon() {
        OcrResult read = new OcrResult();
        read.date = "Dec 17, 2024 03:15:20 PM";
        read.time = "03:15:20 PM";
        DateTime dateTime = new OcrDateTransformer().transform(read);
        assertEquals("15:15", dateTime.time().value());
        assertEquals("15:15", DateUtils.shortTime(dateTime.dateTime()));
    }

    /**
     * A fuel receipt whose merchant (matched as "BIGBOX", shown as "Big Box Store") has a fuel
     * banner: the merchant resolves to that fuel banner's merchant.
     */
    @Test
    public void aFuelReceiptResolvesToTheFuelBannerOfItsMerchant() {
        Map<String, CsvMerchant> matches = new HashMap<>();
        matches.put("BIGBOX", new CsvMerchant(12, "Big Box Store", "In-Store", "42"));
        matches.put("BIGBOX GAS", new CsvMerchant(42, "Big Box Gas", "Fuel", null));
        OcrProduct fuel = new OcrProduct();
        fuel.fuelType = "Regular";
        Merchant.MatchTypeWinner resolved = new FuelMerchantResolver(
                new Merchant.MatchTypeWinner("Big Box Store", 12, "In-Store", null, -1, 1),
                LegacyMerchantManager.getInstance().matches(matches),
                new Receipt().addOcrProduct(fuel)).resolveMerchant();
        assertEquals(42, resolved.getBannerId());
        assertEquals("Big Box Gas", resolved.getName());
    }

    /** A scan kept on the device is written in the SDK's results format, not as its fields. */
    @Test
    public void aStoredScanIsWrittenInTheResultsFormat() throws Exception {
        ScanResults scanned = ScanResults.newBuilder().blinkReceiptId("blink-receipt-1").retailerId(Retailer.UNKNOWN)
                .last4Digits(new StringType("1234"))
                .qualifiedPromotions(Collections.singletonList(new Promotion(7, "promo", new BigDecimal("2.5"), "USD")))
                .build();
        Task<File> stored = new ScanRepository(RuntimeEnvironment.getApplication()).store(scanned, null);
        for (int i = 0; i < 100 && !stored.isComplete(); i++) {
            Thread.sleep(20);
        }
        JsonObject json = JsonParser.parseString(new String(Files.readAllBytes(
                new File(stored.getResult(), "results.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        assertTrue(json.has("last4cc"));
        assertFalse(json.has("last4Digits"));
        assertEquals(new BigDecimal("2.5"), json.getAsJsonArray("qualifiedPromotions").get(0).getAsJsonObject()
                .get("reward").getAsBigDecimal());
    }
}
