/*
 * Holds one scan session at a time for the whole process and turns camera frames into scan
 * results. initialize must run first: it creates the receipt, the product detector, and the
 * merchant managers that share one MerchantStore, plus edge detection when the options ask for it.
 * Each recognize call reads one frame, merges the better values into the receipt and starts
 * product and merchant lookups. preliminaryResults and finishScan build ScanResults from the
 * receipt and whatever the lookups have found. terminate cancels the lookups but keeps the
 * receipt, so results can still be built afterwards.
 */
package com.microblink;

import android.content.Context;

import androidx.annotation.Nullable;

import com.microblink.core.FloatType;
import com.microblink.core.Product;
import com.microblink.core.ScanResults;
import com.microblink.core.StringType;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.ExecutorSupplier;
import com.microblink.core.internal.StringUtils;
import com.microblink.core.internal.TypeValueUtils;
import com.microblink.internal.EdgeDetectionProcessor;
import com.microblink.internal.MerchantDetectionResultsMapper;
import com.microblink.internal.OcrPhone;
import com.microblink.internal.OcrPhoneMapper;
import com.microblink.internal.OcrProduct;
import com.microblink.internal.ProductMapper;
import com.microblink.internal.ProductSummary;
import com.microblink.internal.merchant.MerchantLookupListener;
import com.microblink.internal.merchant.MerchantManagerImpl;
import com.microblink.internal.merchant.compat.MerchantManager;
import com.microblink.internal.merchant.compat.MerchantManagerCompat;
import com.microblink.internal.merchant.dto.MerchantStore;
import com.microblink.internal.phone.PhoneMatch;
import com.microblink.internal.phone.PhoneNumber;
import com.microblink.internal.services.duplicates.DuplicateSearchResponse;
import com.microblink.internal.services.duplicates.DuplicatesRepository;
import com.microblink.internal.services.merchants.BlinkMerchantLookupProcess;
import com.microblink.internal.services.summary.SummaryStats;
import com.microblink.logcat.LogcatManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The scan session: the receipt being read frame by frame, the product and merchant lookups
 * started from what each frame shows, and the scan results made of them.
 */
final class Recognizer {

    /**
     * The single process-wide instance, created lazily by getInstance under the class lock.
     */
    @Nullable
    private static Recognizer instance;

    private final Context context;

    @Nullable
    private ScanOptions options;
    @Nullable
    private Receipt receipt;
    @Nullable
    private EdgeDetectionProcessor edgeDetection;
    @Nullable
    private ProductDetector detector;
    @Nullable
    private MerchantManagerCompat merchantManager;
    @Nullable
    private MerchantStore store;
    /**
     * Numbers the frames of a session from 0. It is atomic because async recognize calls may run
     * on several io threads at once.
     */
    private final AtomicInteger frameIndex = new AtomicInteger();
    /**
     * Being volatile, it lets initialized() on any thread see the change made by initialize or
     * terminate without taking the lock.
     */
    private volatile boolean initialized;

    private Recognizer(Context context) {
        // Only the application context is kept, so the static instance never holds on to an
        // Activity or another short-lived context it was given.
        this.context = context.getApplicationContext();
    }

    /**
     * Later calls ignore their context and return the first instance.
     */
    static synchronized Recognizer getInstance(Context context) {
        if (instance == null) {
            instance = new Recognizer(context);
        }
        return instance;
    }

    /**
     * Starts a new scan session with the given options.
     */
    synchronized void initialize(ScanOptions options) {
        // Replaces the session state outright: a new receipt and so a new receipt id, the frame
        // count back to 0, and a fresh detector and merchant managers.
        this.options = options;
        this.receipt = new Receipt();
        this.frameIndex.set(0);
        this.edgeDetection = options.detectEdges()
                ? new EdgeDetectionProcessor(options.edgeDetectionConfiguration()) : null;
        this.detector = new ProductDetector(new ProductLookupImpl(options));
        // One store is shared by both merchant managers and later by the merchant mapper in
        // finishScan, so what the lookups find is what the duplicate check sends.
        this.store = new MerchantStore();
        MerchantManager manager = new MerchantManagerImpl(
                CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()),
                BlinkReceiptSdk.sdk(),
                new BlinkMerchantLookupProcess(),
                store
        );
        // The compat wrapper is what the rest of this class calls for name, phone and guess
        // lookups and for cancel, and it runs on its own Default-dispatcher scope.
        this.merchantManager = new MerchantManagerCompat(
                CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), manager, store);
        this.initialized = true;
    }

    boolean initialized() {
        return initialized;
    }

    @Nullable
    EdgeDetectionProcessor edgeDetection() {
        return edgeDetection;
    }

    @Nullable
    ProductDetector detector() {
        return detector;
    }

    @Nullable
    MerchantManager merchantManager() {
        return merchantManager;
    }

    @Nullable
    Receipt receipt() {
        return receipt;
    }

    String receiptId() {
        Receipt current = receipt;
        return current != null ? current.blinkReceiptId() : "";
    }

    /**
     * Tells the listener of the merchant the lookups agree on, each time they agree anew.
     */
    void observeMerchantLookupProcess(MerchantLookupListener listener) {
        // Fields are copied into locals once, so the null check and the call use the same objects
        // even if terminate or initialize runs in between; the other methods follow the same
        // pattern.
        MerchantManagerCompat manager = merchantManager;
        Receipt current = receipt;
        // Before initialize nothing is observed, and the listener is never called.
        if (manager != null && current != null) {
            manager.observeMerchantGuessProcess(current, listener);
        }
    }

    /**
     * Reads one frame: its text goes into the receipt, its products and phone numbers start
     * lookups. The callback is told of each processing state, ending with DONE (2).
     */
    void recognize(BitmapResult frame, RecognizerOptions recognizerOptions, RecognizeDataCallback callback) {
        // The steps are wrapped in a Runnable so that the same work can run inline or on the io
        // executor.
        Runnable recognition = () -> {
            try {
                Receipt current = receipt;
                ScanOptions scanOptions = options;
                // This is thrown inside the try, so a call before initialize reaches the caller
                // through onRecognizerException rather than as a thrown exception.
                if (current == null || scanOptions == null) {
                    throw new IllegalStateException("The recognizer has not been initialized");
                }
                // BLINK_PROCESSING
                callback.onProcessStateChanged(4);
                // Each frame gets the next index (0, then 1, 2 and so on), the session's country
                // code and the banner id detected so far.
                BitmapFrame bitmapFrame = new BitmapFrame(current.blinkReceiptId(), frame.bitmap())
                        .frameIndex(frameIndex.getAndIncrement())
                        .countryCode(scanOptions.countryCode())
                        .bannerId(current.detectedBannerId());
                // A null result means nothing was read, and the frame goes straight from state 5
                // to DONE.
                OcrResult result = recognizerOptions.recognizer().bitmap(bitmapFrame);
                // BLINK_PROCESSING_DONE
                callback.onProcessStateChanged(5);
                if (result != null) {
                    // PARSING_RESULTS
                    callback.onProcessStateChanged(6);
                    // Merge must come before lookups, because the phone lookups pass
                    // receipt.rawResults(), which merge has just extended with this frame's text.
                    merge(current, result);
                    lookups(current, result);
                }
                // DONE
                callback.onProcessStateChanged(2);
            } catch (Exception e) {
                // Any failure is logged and reported, and DONE is not sent for that frame.
                LogcatManager.event().exception(() -> e);
                callback.onRecognizerException(new RecognizerException(e));
            }
        };
        // When async, recognize returns at once and the callback runs on an io thread; otherwise
        // everything runs on the caller's thread before recognize returns.
        if (recognizerOptions.async()) {
            ExecutorSupplier.getInstance().io().execute(recognition);
        } else {
            recognition.run();
        }
    }

    /**
     * The results so far, while frames are still being read.
     */
    void preliminaryResults(int state, RecognizerCallback callback) {
        Receipt current = receipt;
        // Without a session, the callback gets RecognizerNotInitializedException instead of
        // results.
        if (current == null) {
            callback.onRecognizerException(new RecognizerNotInitializedException("The recognizer has not been initialized"));
            return;
        }
        LogcatManager.event().debug(() -> "preliminary results at state " + state);
        // The results are a snapshot: products still being looked up appear as mapped OCR products
        // and are counted in productsPendingLookup.
        callback.onRecognizerResultsChanged(new PreliminaryResult(scanResults(current)));
    }

    /**
     * Ends the session: the results and the frames kept for the receipt go to the callback.
     */
    void finishScan(SummaryStats stats, int status, RecognizerCallback callback) {
        Receipt current = receipt;
        if (current == null) {
            callback.onRecognizerException(new RecognizerNotInitializedException("The recognizer has not been initialized"));
            return;
        }
        stats.stop();
        LogcatManager.event().debug(() -> "finish scan " + stats + " status " + status);
        // Media lists the saved frame files whose names start with the receipt id, and may be null
        // when the folder is missing.
        Media media = new Media(frames(current.blinkReceiptId()));
        ScanOptions scanOptions = options;
        // With no options, or with duplicate detection off, results are delivered at once on the
        // calling thread.
        if (scanOptions == null || !scanOptions.detectDuplicates()) {
            callback.onRecognizerDone(scanResults(current), media);
            return;
        }
        // the licensing server tells whether the receipt was scanned before
        Map<String, String> merchantResults = new MerchantDetectionResultsMapper(store, current.detectedBannerId()).transform(current);
        new DuplicatesRepository()
                .duplicate(ExecutorSupplier.getInstance().io(), current, scanResults(current).products(),
                        TypeValueUtils.confidence(current.merchantName()), null, merchantResults)
                .addOnCompleteListener(ExecutorSupplier.getInstance().io(), task -> {
                    // A failed task or a null response leaves the receipt's duplicate fields as
                    // they were, and onRecognizerDone is still called, on an io thread.
                    DuplicateSearchResponse response = task.isSuccessful() ? task.getResult() : null;
                    if (response != null) {
                        current.duplicate(response.duplicate());
                        current.fraudulent(response.fraudulent());
                        current.duplicateBlinkReceiptIds(response.duplicateBlinkReceiptIds());
                    }
                    callback.onRecognizerDone(scanResults(current), media);
                });
    }

    /**
     * Cancels pending product and merchant lookups and drops them. Options and receipt remain, so
     * preliminaryResults and finishScan still work afterwards, with 0 pending lookups and products
     * mapped from OCR alone.
     */
    synchronized void terminate() {
        if (merchantManager != null) {
            merchantManager.cancel();
        }
        if (detector != null) {
            detector.cancel();
        }
        merchantManager = null;
        detector = null;
        edgeDetection = null;
        initialized = false;
    }

    private void merge(Receipt receipt, OcrResult result) {
        // Amounts keep the most confident reading. Zero counts as not read, and a new value
        // replaces the old only with strictly higher confidence. For example, 12.50 at 0.6 is
        // replaced by 12.00 at 0.8, and a later 13.00 at 0.7 is then ignored; equal confidence
        // keeps the earlier value.
        if (result.total != 0 && (receipt.total() == null || result.totalConfidence > receipt.total().confidence())) {
            receipt.total(new FloatType(result.total, result.totalConfidence));
        }
        if (result.subTotal != 0 && (receipt.subTotal() == null || result.subTotalConfidence > receipt.subTotal().confidence())) {
            receipt.subTotal(new FloatType(result.subTotal, result.subTotalConfidence));
        }
        if (result.taxes != 0 && (receipt.taxes() == null || result.taxesConfidence > receipt.taxes().confidence())) {
            receipt.taxes(new FloatType(result.taxes, result.taxesConfidence));
        }
        // Merchant name, date and phones have no confidence check: any non-empty reading from the
        // latest frame wins. The time is taken from the same frame as the date, even if it is
        // empty.
        if (!StringUtils.isNullOrEmpty(result.merchantMatchName)) {
            receipt.merchantName(new StringType(result.merchantMatchName));
        }
        if (!StringUtils.isNullOrEmpty(result.date)) {
            receipt.purchaseDateTime(new com.microblink.core.DateTime()
                    .date(new StringType(result.date, result.dateConfidence))
                    .time(new StringType(result.time, result.timeConfidence)));
        }
        if (result.phones != null && result.phones.length > 0) {
            receipt.storePhone(new OcrPhoneMapper().transform(result.phones));
        }
        // Raw text builds up across frames instead of being replaced.
        if (!StringUtils.isNullOrEmpty(result.rawResults)) {
            receipt.addRawResult(result.rawResults);
        }
        if (result.products != null) {
            for (OcrProduct product : result.products) {
                // Products are deduplicated by equals, so the same line read on two frames is kept
                // once; null entries are skipped.
                if (product != null && !receipt.ocrProducts().contains(product)) {
                    receipt.addOcrProduct(product);
                }
            }
        }
        if (result.paymentMethods != null) {
            receipt.addPayments(Arrays.asList(result.paymentMethods));
        }
    }

    private void lookups(Receipt receipt, OcrResult result) {
        ProductDetector productDetector = detector;
        // Only this frame's products are sent for lookup, with the banner id detected so far. The
        // detector collects what it finds, and scanResults picks that up later.
        if (productDetector != null && result.products != null) {
            productDetector.recognize(Arrays.asList(result.products), receipt.detectedBannerId(),
                    null, null, false, false);
        }
        MerchantManagerCompat manager = merchantManager;
        // After terminate the manager is null, so no merchant lookups start.
        if (manager == null) {
            return;
        }
        if (!StringUtils.isNullOrEmpty(result.merchantMatchName)) {
            manager.findMerchantByCSVLookup(result.merchantMatchName);
        }
        if (result.phones != null) {
            for (OcrPhone phone : result.phones) {
                // Each phone with text starts its own lookup, given this frame's city and state
                // and all raw text so far; null or empty phones are skipped.
                if (phone != null && !StringUtils.isNullOrEmpty(phone.itemText)) {
                    manager.findMerchantByPhone(new PhoneMatch(new PhoneNumber().number(phone.itemText)),
                            result.city, result.state, receipt.rawResults());
                }
            }
        }
    }

    private ScanResults scanResults(Receipt receipt) {
        ScanOptions scanOptions = options;
        List<Product> products = new ArrayList<>();
        ProductDetector productDetector = detector;
        List<ProductSummary> found = productDetector != null ? productDetector.foundProducts() : null;
        ProductMapper mapper = scanOptions != null ? new ProductMapper(scanOptions) : null;
        // The output keeps the receipt's OCR product order. Each product is resolved to the
        // looked-up product when the detector has one, and otherwise mapped directly from the OCR
        // line.
        for (OcrProduct ocrProduct : receipt.ocrProducts()) {
            Product product = null;
            if (found != null) {
                // The loop does not stop at a match, so when several summaries equal the same OCR
                // product, the last one wins.
                for (ProductSummary summary : found) {
                    if (summary != null && ocrProduct.equals(summary.ocrProduct())) {
                        product = summary.product();
                    }
                }
            }
            if (product == null && mapper != null) {
                product = mapper.transform(ocrProduct);
            }
            // Voided lines are dropped unless returnVoidedProducts is set; when there are no
            // options at all, they are kept.
            if (product != null && (!ocrProduct.voided || scanOptions == null || scanOptions.returnVoidedProducts())) {
                products.add(product);
            }
        }
        com.microblink.core.DateTime date = receipt.purchaseDateTime();
        // productsPendingLookup is 0 when there is no detector, for example after terminate.
        return ScanResults.newBuilder()
                .blinkReceiptId(receipt.blinkReceiptId())
                .products(products)
                .total(receipt.total())
                .subTotal(receipt.subTotal())
                .taxes(receipt.taxes())
                .merchantName(receipt.merchantName())
                .storePhone(receipt.storePhone())
                .receiptDate(date != null ? date.date() : null)
                .receiptTime(date != null ? date.time() : null)
                .paymentMethods(receipt.paymentMethods())
                .foundTopEdge(receipt.foundTopEdge())
                .foundBottomEdge(receipt.foundBottomEdge())
                .productsPendingLookup(productDetector != null ? productDetector.pendingRequests() : 0)
                .duplicate(receipt.duplicate())
                .fraudulent(receipt.fraudulent())
                .duplicateBlinkReceiptIds(receipt.duplicateBlinkReceiptIds())
                .build();
    }

    /**
     * The frames kept for the receipt (its captured pictures).
     */
    @Nullable
    private List<File> frames(String receiptId) {
        // Frames are looked for in the app's private files folder, or in its external files folder
        // when frameCharacteristics asks for external storage.
        File directory = new File(context.getFilesDir(), "/microblink/captured");
        ScanOptions scanOptions = options;
        if (scanOptions != null && scanOptions.frameCharacteristics().externalStorage()) {
            directory = context.getExternalFilesDir("/microblink/captured");
        }
        // getExternalFilesDir can return null, and listFiles returns null for a missing folder;
        // either way the result is a null list, not an empty one.
        File[] files = directory != null ? directory.listFiles((dir, name) -> name.startsWith(receiptId)) : null;
        return files != null ? CollectionUtils.newArrayList(files) : null;
    }
}
