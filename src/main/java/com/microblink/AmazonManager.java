/*
 * Drives a hidden WebView through the retailer's sign-in and order pages, runs a downloaded script
 * on each page to extract order data as JSON, and turns each new or changed order into ScanResults
 * delivered through an AmazonCallback. initialize() must succeed first, because it loads the
 * repository, the script and the stored order statuses; orders(), verifyAccount(), webView() and
 * the credential methods throw until it has. A run checks credentials and loads the order history,
 * following next pages. It then reads the PRIME_NOW history, sorts the collected orders and
 * handles them one at a time through orderProcessingIdx: an optional details page, a
 * product-intelligence lookup, then the result. onPageFinished chooses the script call from URL
 * substrings, script output goes to handler objects built with this manager, and the public
 * publish methods forward into the private parse and error paths. Per-order statuses are kept in
 * storedOrderStatuses so unchanged orders are skipped on later runs.
 */
package com.microblink;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.microblink.core.DateTime;
import com.microblink.core.InitializeCallback;
import com.microblink.core.Product;
import com.microblink.core.Retailer;
import com.microblink.core.ScanResults;
import com.microblink.core.Security;
import com.microblink.core.Shipment;
import com.microblink.core.StringType;
import com.microblink.core.Timberland;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.DateUtils;
import com.microblink.core.internal.ExecutorSupplier;
import com.microblink.core.internal.PricingUtils;
import com.microblink.core.internal.SerializationUtils;
import com.microblink.core.internal.StringUtils;
import com.microblink.core.internal.TypeValueUtils;
import com.microblink.core.internal.services.LookupSearch;
import com.microblink.core.internal.services.ProductIntelLookupResults;
import com.microblink.core.internal.services.ProductIntelProduct;
import com.microblink.core.internal.services.ProductIntelResult;
import com.microblink.core.internal.services.ProductIntelService;
import com.microblink.core.internal.services.ProductIntelServiceImpl;
import com.microblink.internal.OcrProduct;
import com.microblink.internal.OcrToProductMapper;
import com.microblink.internal.amazon.AmazonPage;
import com.microblink.internal.amazon.AmazonResults;
import com.microblink.internal.services.amazon.AmazonOrder;
import com.microblink.internal.services.amazon.AmazonProduct;
import com.microblink.internal.services.amazon.AmazonRepository;
import com.microblink.internal.services.amazon.AmazonShipment;
import com.microblink.internal.services.summary.SummaryModel;
import com.microblink.internal.services.summary.SummaryRepository;

import sdk.handlers.FailureLogListener;
import sdk.handlers.NextPageCallback;
import sdk.handlers.ClearOrdersCompleteListener;
import sdk.handlers.RecordParseErrorListener;
import sdk.handlers.ProductIntelSuccessListener;
import sdk.handlers.StoredOrdersSuccessListener;
import sdk.handlers.ClearAllSuccessListener;
import sdk.handlers.InitializeFailureListener;
import sdk.handlers.HasCredentialsSourceListener;
import sdk.handlers.EReceiptCallback;
import sdk.handlers.CredentialsSuccessListener;
import sdk.handlers.DebugLookupErrorCallback;
import sdk.handlers.InitializeSuccessListener;
import sdk.handlers.RecordDetailErrorListener;
import sdk.handlers.DebugOrdersExceptionCallback;
import sdk.handlers.DebugPageErrorCallback;
import sdk.handlers.RecordOrdersErrorListener;
import sdk.handlers.HasCredentialsListener;
import sdk.handlers.DebugVerifyExceptionCallback;
import sdk.handlers.DebugEvaluateCallback;
import sdk.handlers.RecordVerifyErrorListener;
import sdk.handlers.StoreCredentialsSuccessListener;
import sdk.handlers.RecordLoadErrorListener;
import sdk.handlers.LoginCredentialsCompleteListener;
import sdk.handlers.ProductIntelFailureListener;
import sdk.handlers.RecordErrorListener;
import sdk.handlers.RecordFailureListener;
import sdk.handlers.OrdersNextPageCallback;
import sdk.handlers.DebugOrdersErrorCallback;
import sdk.handlers.DebugPageStringCallback;
import sdk.handlers.ClearCredentialsCompleteListener;
import sdk.handlers.RecordStatusListener;
import sdk.handlers.CallbackHandlerRunnable;
import sdk.handlers.RecordOrderErrorListener;
import sdk.handlers.OrderDateComparator;
import sdk.handlers.PageCommandsCallback;
import sdk.handlers.RecordMessageListener;
import sdk.handlers.SaveOrdersCompleteListener;
import sdk.handlers.ClearAllFailureListener;
import sdk.handlers.StoreOrdersSuccessListener;
import sdk.handlers.CommandsCallback;
import sdk.handlers.DebugPageExceptionCallback;
import sdk.handlers.DebugEvaluateErrorCallback;
import sdk.handlers.DebugDetailsErrorCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Serves as the WebViewClient of its own WebView, so navigation events arrive in onPageFinished
 * and shouldOverrideUrlLoading below; getInstance hands out one instance for the whole process.
 */
public final class AmazonManager extends WebViewClient {

    /**
     * Set true only by finishInitialize once a non-empty script has loaded, and set false when
     * initialize starts or the repository reports an error. checkIfReady and onPageFinished both
     * read it, so pages that finish before initialization are ignored and public calls fail fast.
     */
    private final AtomicBoolean managerIsReady = new AtomicBoolean(false);

    /**
     * Shape shared by all the log helpers below: null or empty messages are dropped, and an
     * exception thrown while logging is caught and passed to Timberland instead of reaching the
     * caller. Each helper makes the same Timberland call whatever its name says, so the names do
     * not select different levels.
     */
    public static void logDebug(String msg){
        try{
            if(!StringUtils.isNullOrEmpty(msg)){
                Timberland.d(msg);
            }
        }catch (Exception e){
            Timberland.e(e);
        }
    }

    public static void logVerbose(String msg){
        try{
            if(!StringUtils.isNullOrEmpty(msg)){
                Timberland.d(msg);
            }
        }catch (Exception e){
            Timberland.e(e);
        }
    }

    public static void logNote(String msg){
        try{
            if(!StringUtils.isNullOrEmpty(msg)){
                Timberland.d(msg);
            }
        }catch (Exception e){
            Timberland.e(e);
        }
    }


    public static void logWarning(String msg){
        try{
            if(!StringUtils.isNullOrEmpty(msg)){
                Timberland.d(msg);
            }
        }catch (Exception e){
            Timberland.e(e);
        }
    }

    public static void logFiner(String msg){
        try{
            if(!StringUtils.isNullOrEmpty(msg)){
                Timberland.d(msg);
            }
        }catch (Exception e){
            Timberland.e(e);
        }
    }

    public static void logFine(String msg){
        try{
            if(!StringUtils.isNullOrEmpty(msg)){
                Timberland.d(msg);
            }
        }catch (Exception e){
            Timberland.e(e);
        }
    }


    public static void logTrace(String msg){
        try{
            if(!StringUtils.isNullOrEmpty(msg)){
                Timberland.d(msg);
            }
        }catch (Exception e){
            Timberland.e(e);
        }
    }

    public static void logInfo(String msg){
        try{
            if(!StringUtils.isNullOrEmpty(msg)){
                Timberland.d(msg);
            }
        }catch (Exception e){
            Timberland.e(e);
        }
    }


    /**
     * Registered on the WebView under the name Android in the constructor, so script running in
     * the page can call callbackHandler. It holds no state of its own besides a Handler bound to
     * the main looper.
     */
    public final class JavaScriptInterface {

        /**
         * Used by onPageFinished both to recognise the PRIME_NOW order list URL and as the bare
         * url passed in when the page reports that more orders were loaded; an exact match to this
         * path changes what onPageFinished evaluates.
         */
        public static final String PRIME_NOW_YOUR_ORDERS_PATH = "/yourOrders";

        /**
         * Bound to the main looper, so posted work runs on the UI thread, where WebView calls and
         * the manager's per-run fields are used.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        /**
         * WebView runs JavascriptInterface methods on a background thread rather than the UI
         * thread, so the raw JSON is only posted here and handled later on the main thread. A
         * failure to post is logged and the message is lost.
         */
        @JavascriptInterface
        public void callbackHandler(String jsonResult) {
            try{
                handler.post(new CallbackHandlerRunnable(this, jsonResult));
            }catch (Exception e){
                Timberland.e(e);
            }


        }

        /**
         * Only the loadedMore flag is read, and it defaults to false when absent. When true,
         * onPageFinished is re-entered with the bare PRIME_NOW path, which makes it evaluate only
         * the parse call on the current page instead of prepending the whole script again.
         * Malformed JSON is logged and dropped.
         */
        private void handleCallback(String jsonResult) {

            try {
                JSONObject jsonObject = new JSONObject(jsonResult);
                Timberland.d("amazon callbackHandler : " + jsonObject.toString());

                boolean isLoadedMore = jsonObject.optBoolean("loadedMore", false);
                if (isLoadedMore) {
                    Timberland.d("load more pages");
                    onPageFinished(webViewCompat.webView, PRIME_NOW_YOUR_ORDERS_PATH);
                }

            } catch (Exception e) {
                Timberland.e(e);
            }
        }

        /**
         * Public entry to handleCallback, so code outside this inner class can run it once the
         * message has reached the main thread.
         */
        public void runCallback(String jsonResult) {
            handleCallback(jsonResult);
        }
    }

    /**
     * Guards creation of the singleton and the public start and configuration methods. The same
     * monitor is re-entered when clearCredentials calls clearOrders and when verifyAccount reaches
     * grabNewAmazonOrdersInternal and hasCredentials; Java monitors are re-entrant, so these
     * nested calls do not block.
     */
    private static final Object lock = new Object();
    /**
     * evaluateJavascript reports a script value of null as this literal text, so the parse methods
     * treat it like empty output and return without reporting anything.
     */
    private static final String NULL = "null";
    /**
     * URL fragment whose appearance while the WebView sits in a layout counts as a finished
     * sign-in in onPageFinished and in both shouldOverrideUrlLoading overloads.
     */
    private static final String HOME_PAGE_URL = "gp/homepage";

    /**
     * Chosen over PRIME_NOW_ORDERS_URL only when options.countryCode() equals UK, ignoring case;
     * any other or missing country code gets the second URL.
     */
    private static final String UK_PRIME_NOW_ORDERS_URL = "https://primenow.amazon.co.uk/yourOrders?ref_=pn_gw_nav_account_order";
    private static final String PRIME_NOW_ORDERS_URL = "https://primenow.amazon.com/yourOrders?ref_=pn_gw_nav_account_order";

    /**
     * Static so one manager and its WebView survive across screens; the constructor keeps only the
     * application Context. volatile makes the double-checked locking in getInstance see a fully
     * constructed object.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile AmazonManager instance = null;

    /**
     * Double-checked locking: the unlocked null test avoids the lock once the instance exists, and
     * the second test inside the lock stops two threads that both saw null from building two
     * managers. The context argument matters only on the first call; later calls ignore it.
     */
    public static AmazonManager getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    Timberland.d("amazon instance being created");
                    instance = new AmazonManager(context, false);
                }
            }
        }
        return instance;
    }

    /**
     * Builds the WebView wrapper with this object as its client and default ScanOptions fixed to
     * the AMAZON retailer; getInstance, the only caller here, passes cookieSync false. The
     * repository is not created here, so anything that uses it has to run after initialize.
     */
    @SuppressLint("AddJavascriptInterface")
    private AmazonManager(@NonNull Context context, boolean cookieSync) {
        Objects.requireNonNull(context);
        this.context = context.getApplicationContext();
        this.options = ScanOptions.newBuilder().retailer(Retailer.AMAZON).build();
        this.webViewCompat = new AmazonWebViewCompat(this.context, this, cookieSync);
        this.productIntelService = new ProductIntelServiceImpl(this.context, BlinkReceiptSdk.productIntelligenceKey());
        this.webViewCompat.webView.addJavascriptInterface(new JavaScriptInterface(), "Android");
        Timberland.d("initializing amazon context");
    }

    /**
     * Created by initialize and null until then; checkIfReady keeps the public methods from
     * reaching it earlier.
     */
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private AmazonRepository repository;

    @SuppressWarnings("FieldCanBeLocal")
    private final AmazonWebViewCompat webViewCompat;

    @SuppressWarnings("FieldCanBeLocal")
    private final ProductIntelService productIntelService;

    /**
     * Base script text loaded during initialize. Page handling prepends it to one function call,
     * and the debug paths append debugPage() to it; when it is empty, onPageFinished evaluates
     * nothing and the manager is not ready.
     */
    private String javaScript;
    /**
     * Optional absolute cutoff, sent to the order-history parse calls as seconds; null leaves only
     * dayCutoff in those calls.
     */
    private Date dateCutoff;
    /**
     * Relative cutoff in days passed to every order-history parse call; it defaults to 15 and the
     * setter rejects values of zero or less.
     */
    private int dayCutoff = 15;
    final Context context;
    /**
     * Retailer fixed to AMAZON. countryCode replaces the whole object, and its country code picks
     * the PRIME_NOW URL and is sent with product lookups and summary posts.
     */
    private ScanOptions options;
    /**
     * Internal wrapper that initializeOrdersFromCredentials installs around the caller's callback.
     * destroy sets it to null, and every notification site checks for null, so page events that
     * arrive late are dropped silently.
     */
    private AmazonCallback callback;
    /**
     * Index into allOrders of the order being finished. Details-page results are written into
     * allOrders.get(orderProcessingIdx), so the index must not move while that order's page or
     * lookup is pending. It is set to -1 before the first processNextOrder call, which increments
     * it to 0.
     */
    private int orderProcessingIdx;
    /**
     * PRIME_NOW order-status URLs already parsed in this run; onPageFinished skips a URL found
     * here, so a page that finishes loading twice is parsed once.
     */
    private Set<String> primeNowOrdersLoaded;
    /**
     * New or changed orders gathered from every history page of one run, in page order until
     * finishedGrabbingOrdersFromPage sorts them; a fresh synchronized list replaces it at each run
     * start.
     */
    private List<AmazonOrder> allOrders;
    /**
     * Subset of allOrders whose list entry had a see-all link or whose item prices added up to
     * more than the stated total; processNextOrder opens the details page only for these orders.
     */
    private List<AmazonOrder> ordersNeedingDetailPage;
    /**
     * Joined shipment statuses seen in this run, keyed by order number. An entry is copied into
     * storedOrderStatuses only when that order's result is returned, so an order left unfinished
     * is not marked as seen and comes back on the next run.
     */
    private Map<String, String> tempOrderStatuses;
    /**
     * Lookup results for the current order keyed by product rpn; rebuilt for every order and read
     * by returnScanResultsForOrder to replace scraped fields.
     */
    private Map<String, ProductIntelResult> productsByAsin;
    /**
     * ASINs of the current order for which the lookup returned no result; rebuilt for every order.
     */
    private List<String> asinsToParse;
    /**
     * Countdown passed to onComplete as the number of orders left. It is set to allOrders.size()
     * before the first order and decremented before each result, so the last result reports 0.
     */
    private int ordersToReturn;
    /**
     * True from verifyAccount until its callback sees any outcome; while it is set, reaching the
     * order history counts as verification and no parse is started.
     */
    private boolean verifyAccountInProgress;

    /**
     * Order number mapped to the comma-joined shipment statuses last returned. It is loaded from
     * the repository at initialize and saved after each change; an order whose current statuses
     * match its entry, ignoring case, is skipped. It outlives runs and is emptied only by
     * clearStoredOrderStatuses.
     */
    private final Map<String, String> storedOrderStatuses = Collections.synchronizedMap(new HashMap<String, String>());


    /**
     * Last step for each order: commits its status, maps the scraped products plus any lookup data
     * into ScanResults, posts a summary, reports the result and moves to the next order.
     * applyLookupResults reaches it, and prodIntelLookupForOrder calls it directly when the order
     * has no ASINs to look up.
     */
    private void returnScanResultsForOrder(@NonNull AmazonOrder order) {

        String orderNumber = order.orderNumber();
        // The status is committed only here, after the order's data is complete, and the whole map
        // is then written back through saveStoredOrdersToDisk.
        if (!StringUtils.isNullOrEmpty(orderNumber) && tempOrderStatuses.containsKey(orderNumber)) {
            storedOrderStatuses.put(orderNumber, tempOrderStatuses.get(orderNumber));
            saveStoredOrdersToDisk();
        }


        Receipt receipt = new Receipt(Retailer.AMAZON);
        receipt.detectedBannerId(Retailer.AMAZON.bannerId());
        receipt.merchantName(TypeValueUtils.valueOf("Amazon", 100f));

        // dateUTC holds seconds; multiplying by 1000L in long arithmetic gives the milliseconds
        // that Date expects.
        Date orderDate = new Date(order.dateUTC() * 1000L);
        String shortDate = DateUtils.shortDate(orderDate);
        // A purchase date is set only when DateUtils.shortDate yields text; otherwise the receipt
        // has no purchaseDateTime, and both receiptDate and receiptDateTime below come out null.
        if (!StringUtils.isNullOrEmpty(shortDate)) {
            receipt.purchaseDateTime(new DateTime().date(TypeValueUtils.valueOf(shortDate, 100f)).dateTime(orderDate));
        }
        // order.total() may already have been replaced by the value read from the details page in
        // the parse methods.
        receipt.total(TypeValueUtils.valueOf(order.total(), 100f));

        List<Shipment> shipments = null;

        List<AmazonShipment> amazonShipments = order.shipments();
        // An order without shipments leaves shipments null in the results. A shipment with no
        // products is left out instead of being added empty.
        if (!CollectionUtils.isNullOrEmpty(amazonShipments)) {

            shipments = new ArrayList<>();


            for (AmazonShipment shipment : amazonShipments) {

                List<AmazonProduct> products = shipment.products();
                if (!CollectionUtils.isNullOrEmpty(products)) {


                    List<OcrProduct> ocrProducts = new ArrayList<>();
                    for (AmazonProduct product : products) {

                        OcrProduct ocrProduct = new OcrProduct();

                        // Quantities of zero or less count as 1. The line value is quantity times
                        // unit price: quantity 2 at 3.50 gives 7.00, which is stored as both
                        // priceAfterCoupons and totalPrice, while fullPrice stays 0.
                        float qty = product.qty() <= 0 ? 1.0F : product.qty();
                        float price = product.price();

                        float fullPrice = qty * price;

                        String asin = product.asin();

                        // The ASIN serves as the SKU, and every scraped field is given full
                        // confidence of 100.
                        ocrProduct.sku = asin;
                        ocrProduct.skuConfidence = 100f;
                        ocrProduct.description = product.description();
                        ocrProduct.descriptionConfidence = 100f;
                        ocrProduct.quantity = qty;
                        ocrProduct.uom = "";
                        ocrProduct.voided = false;
                        ocrProduct.uomConfidence = 100f;
                        ocrProduct.quantityConfidence = 100f;
                        ocrProduct.price = price;
                        ocrProduct.priceAfterCoupons = fullPrice;
                        ocrProduct.fullPrice = 0.0F;
                        ocrProduct.priceConfidence = 100f;
                        ocrProduct.totalPrice = fullPrice;
                        ocrProduct.totalPriceConfidence = 100f;

                        ocrProduct.brand = product.brand();
                        ocrProduct.name = product.productName();
                        ocrProduct.imageUrl = product.imageUrl();
                        ocrProduct.category = product.category();
                        ocrProduct.upc = product.upc();
                        ocrProduct.size = product.size();
                        ocrProduct.rewardsGroup = product.rewardsGroup();
                        ocrProduct.competitorRewardsGroup = product.competitorRewardsGroup();

                        // When a lookup result with a product exists for this ASIN, its values
                        // replace the scraped brand, name, image, category, UPC, size and reward
                        // groups outright, even where the lookup value is empty. The sensitive
                        // flag, probability and fuzzy fields come only from the lookup.
                        if (!StringUtils.isNullOrEmpty(asin) && productsByAsin != null) {

                            ProductIntelResult result = productsByAsin.get(asin);
                            if (result != null) {
                                ProductIntelProduct intelProduct = result.product();
                                if (intelProduct != null) {


                                    ocrProduct.sensitive = result.sensitive();
                                    ocrProduct.brand = intelProduct.brand();
                                    ocrProduct.name = intelProduct.productName();
                                    ocrProduct.imageUrl = intelProduct.imageUrl();
                                    ocrProduct.category = intelProduct.category();
                                    ocrProduct.upc = intelProduct.upc();
                                    ocrProduct.size = intelProduct.size();
                                    ocrProduct.rewardsGroup = intelProduct.rewardsGroup();
                                    ocrProduct.competitorRewardsGroup = intelProduct.competitorRewardsGroup();
                                    ocrProduct.probability = intelProduct.probability();
                                    ocrProduct.fuzzyRsd = result.fuzzyRsd();
                                    ocrProduct.fuzzyRpn = result.fuzzyRpn();

                                }
                            }
                        }

                        ocrProducts.add(ocrProduct);
                    }

                    // The OCR-style records are converted to Product objects by OcrToProductMapper
                    // under the current options, the same conversion path a scanned receipt's
                    // products take through this mapper.
                    List<Product> blinkReceiptProducts;
                    if (!CollectionUtils.isNullOrEmpty(ocrProducts)) {
                        OcrToProductMapper converter = new OcrToProductMapper(options);
                        blinkReceiptProducts = converter.transform(ocrProducts);
                    } else {
                        blinkReceiptProducts = CollectionUtils.newArrayList();
                    }

                    // Each shipment keeps the status scraped for it, so a multi-shipment order
                    // reports one Shipment per scraped shipment that had products.
                    Shipment blinkReceiptShipment = Shipment.newBuilder()
                            .products(blinkReceiptProducts)
                            .status(shipment.status())
                            .build();

                    shipments.add(blinkReceiptShipment);

                }

            }

        }


        // Apart from merchant name, banner, total and the optional date, nothing is set on the
        // receipt in this method, so the remaining store-level fields copied below are whatever a
        // new Receipt holds.
        DateTime dateTime = receipt.purchaseDateTime();
        StringType receiptDate = dateTime == null ? null : dateTime.date();

        ScanResults blinkReceiptResults = ScanResults.newBuilder()
                .retailerId(receipt.retailer())
                .purchaseType(order.purchaseType())
                .receiptDateTime(dateTime == null ? null : dateTime.dateTime())
                .eReceiptShippingAddress(order.shippingAddress())
                .eReceiptRawHtml(order.rawHtml())
                .eReceiptOrderNumber(order.orderNumber())
                .shipments(shipments)
                .total(receipt.total())
                .subTotal(receipt.subTotal())
                .taxes(receipt.taxes())
                .receiptDate(receiptDate)
                .storeNumber(receipt.storeNumber())
                .merchantName(receipt.merchantName())
                .storeAddress(receipt.storeAddress())
                .storeCity(receipt.storeCity())
                .storeState(receipt.storeState())
                .storeZip(receipt.storeZip())
                .storePhone(receipt.storePhone())
                .cashierId(receipt.cashierId())
                .transactionId(receipt.transactionId())
                .registerId(receipt.registerId())
                .paymentMethods(receipt.paymentMethods())
                .blinkReceiptId(receipt.blinkReceiptId())
                .taxId(receipt.taxId())
                .mallName(receipt.mallName())
                .merchantSource(receipt.merchantSource())
                .foundTopEdge(receipt.foundTopEdge())
                .foundBottomEdge(receipt.foundBottomEdge())
                .build();

        // The summary is posted after the result is built. A synchronous failure is only logged,
        // so it does not stop the result from being delivered to the callback.
        try {

            SummaryRepository summaryRepository = new SummaryRepository();
            SummaryModel summaryModel = new SummaryModel(context, options, blinkReceiptResults);
            summaryRepository.eReceipt(summaryModel, new EReceiptCallback(blinkReceiptResults));

        } catch (Exception e) {
            Timberland.e(e);
        }

        // The decrement comes before onComplete so the count passed is the number still to come;
        // with three orders the callbacks receive 2, 1 and 0.
        ordersToReturn--;

        if (callback != null) {
            Timberland.d("returning scan results for order");
            callback.onComplete(blinkReceiptResults, ordersToReturn);
        }

        // Advancing here chains the orders: each result starts the work for the next one, until
        // the index passes the end of allOrders and processNextOrder returns without any further
        // callback.
        processNextOrder();

    }

    /**
     * Parses the JSON the page script returned for a history or details page. The logic matches
     * parseOrderPage; only the callback objects differ: OrdersNextPageCallback for paging and
     * DebugEvaluateCallback or DebugEvaluateErrorCallback for debugging. nPage is the page kind
     * carried to the next-page step and to finishedGrabbingOrdersFromPage.
     */
    private void parseOrdersResult(@NonNull WebView webView, @NonNull AmazonPage amazonPage, @NonNull AmazonPage nPage, String jsonResult) {

        try {

            // Empty output or the literal null means the script produced nothing. The method
            // returns without a callback, so the run waits for another page event.
            if (StringUtils.isNullOrEmpty(jsonResult)) {
                return;
            }

            if (NULL.equalsIgnoreCase(jsonResult)) {
                return;
            }

            // evaluateJavascript returns the script's value JSON-encoded, so a string result
            // arrives quoted and escaped and has to be unescaped before Gson can read it as an
            // AmazonResults object.
            jsonResult = StringUtils.unescaped(jsonResult);


            AmazonResults amazonResults = SerializationUtils.gson.fromJson(jsonResult, AmazonResults.class);

            String error = amazonResults.error();

            // A non-empty error ends handling of this page. Known codes map to specific
            // exceptions, with invalid_cookie reported as INVALID_PASSWORD and captcha as
            // VERIFICATION_NEEDED. Any other text becomes PARSING and runs the script's
            // debugPage() to capture the page. With no callback, nothing is reported.
            if (!StringUtils.isNullOrEmpty(error)) {

                if (callback != null) {

                    if ("invalid_email".equalsIgnoreCase(error)) {
                        callback.onException(AmazonException.INVALID_EMAIL, error);
                    } else if ("invalid_password".equalsIgnoreCase(error)) {
                        callback.onException(AmazonException.INVALID_PASSWORD, error);
                    } else if ("invalid_cookie".equalsIgnoreCase(error)) {
                        callback.onException(AmazonException.INVALID_PASSWORD, error);
                    } else if ("captcha".equalsIgnoreCase(error)) {
                        callback.onException(AmazonException.VERIFICATION_NEEDED, error);
                    } else {
                        callback.onException(AmazonException.PARSING, error);
                        try {
                            if (!StringUtils.isNullOrEmpty(javaScript)) {

                                String js = javaScript + " debugPage();";
                                webView.evaluateJavascript(js, new DebugEvaluateCallback(this, error));
                            }
                        } catch (Exception e1) {
                            Timberland.e(e1);
                        }
                    }

                }

                return;
            }

            // Both history kinds share the same collection rules; they differ only in what
            // finishedGrabbingOrdersFromPage does once nPage is done.
            if ((amazonPage == AmazonPage.ORDER_HISTORY) || (amazonPage == AmazonPage.PRIME_NOW_ORDER_HISTORY)) {

                List<AmazonOrder> amazonOrders = amazonResults.orders();

                if (!CollectionUtils.isNullOrEmpty(amazonOrders)) {

                    for (AmazonOrder order : amazonOrders) {

                        String orderNumber = order.orderNumber();

                        // Orders without a number are dropped, since the number is the key for
                        // both status maps.
                        if (StringUtils.isNullOrEmpty(orderNumber)) {
                            continue;
                        }

                        // A list entry may show only some items. If the scraped item prices add up
                        // to more than the stated total, or a see-all link exists, the order is
                        // queued for its details page. Example: a total of 20.00 with items at
                        // 12.00 and 10.00 sums to 22.00 and is queued; items at 5.00 and 5.00 with
                        // no link are not.
                        float orderThreshold = order.total();
                        float currentAmount = 0.0F;
                        List<String> statuses = new ArrayList<>();
                        String detailLink = null;

                        List<AmazonShipment> shipments = order.shipments();
                        if (!CollectionUtils.isNullOrEmpty(shipments)) {

                            for (AmazonShipment shipment : shipments) {

                                String status = shipment.status();
                                if (!StringUtils.isNullOrEmpty(status)) {
                                    statuses.add(status);
                                }

                                String seeAll = shipment.seeAllLink();
                                if (!StringUtils.isNullOrEmpty(seeAll)) {
                                    detailLink = seeAll;
                                }

                                List<AmazonProduct> products = shipment.products();
                                if (!CollectionUtils.isNullOrEmpty(products)) {
                                    for (AmazonProduct product : products) {
                                        currentAmount += product.price();
                                    }
                                }
                            }

                        }

                        // Statuses are joined in shipment order with commas, for example
                        // Delivered,Shipped, and compared with the stored value ignoring case. A
                        // match means nothing changed, and the order is skipped entirely. Order
                        // numbers absent from the map, or mapped to empty text, are kept.
                        String allStatues = TextUtils.join(",", statuses);

                        if (storedOrderStatuses.containsKey(orderNumber)) {

                            String existingStatus = storedOrderStatuses.get(orderNumber);
                            if (!StringUtils.isNullOrEmpty(existingStatus) && existingStatus.equalsIgnoreCase(allStatues)) {
                                continue;
                            }
                        }


                        // Kept orders are appended in page order; sorting by date happens later in
                        // finishedGrabbingOrdersFromPage.
                        allOrders.add(order);

                        if (!StringUtils.isNullOrEmpty(detailLink) || currentAmount > orderThreshold) {
                            ordersNeedingDetailPage.add(order);
                        }

                        tempOrderStatuses.put(orderNumber, allStatues);


                    }

                }

                // Paging continues while the script reports another page and did not abort.
                // goToNext() runs without the base script prepended, and nPage travels with the
                // callback so the next page is parsed as the same kind; otherwise this history
                // source is finished.
                boolean aborted = amazonResults.aborted();

                if (!aborted && amazonResults.hasNext()) {
                    webView.evaluateJavascript(" goToNext();", new OrdersNextPageCallback(this, nPage, webView));
                } else {
                    finishedGrabbingOrdersFromPage(nPage);
                }

            } else if ((amazonPage == AmazonPage.ORDER_DETAILS) || (amazonPage == AmazonPage.PRIME_NOW_ORDER_DETAILS)) {


                // Details results belong to the order at orderProcessingIdx, the one
                // processNextOrder opened this page for. Shipments and raw HTML are always
                // replaced, while total and date are replaced only by a valid total or a positive
                // timestamp. The bounds check drops results when no order is current.
                if (allOrders.size() > orderProcessingIdx) {

                    AmazonOrder order = allOrders.get(orderProcessingIdx);
                    order.shipments(amazonResults.shipments());
                    order.rawHtml(amazonResults.rawHtml());

                    float total = amazonResults.total();

                    if(PricingUtils.valid(total)){
                        order.total(total);
                    }

                    long utc = amazonResults.dateUTC();

                    if(utc > 0){
                        order.dateUTC(utc);
                    }

                    // Continues the per-order chain with the lookup, which then leads to
                    // returnScanResultsForOrder and the next order.
                    prodIntelLookupForOrder(order);
                }

            }

        } catch (Exception e) {
            // Any exception here, including malformed JSON, is reported as PARSING with the
            // exception text and followed by debugPage(); nothing in this path moves the run to
            // the next page or order.
            Timberland.e(e);

            if (callback != null) {

                callback.onException(AmazonException.PARSING, e.toString());

                try {
                    if (!StringUtils.isNullOrEmpty(javaScript)) {

                        String js = javaScript + " debugPage();";

                        webView.evaluateJavascript(js, new DebugEvaluateErrorCallback(this, e));
                    }
                } catch (Exception e1) {
                    Timberland.e(e1);
                }

            }
        }


    }

    /**
     * Same rules as parseOrdersResult. It uses NextPageCallback for paging and
     * DebugPageStringCallback or DebugPageExceptionCallback for debugging, and originPage decides
     * whether the result is a history list or a details page.
     */
    private void parseOrderPage(@NonNull WebView webView, @NonNull AmazonPage originPage, @NonNull AmazonPage nPage, @Nullable String jsonResult) {

        try {

            if (StringUtils.isNullOrEmpty(jsonResult)) {
                return;
            }

            if (NULL.equalsIgnoreCase(jsonResult)) {
                return;
            }

            jsonResult = StringUtils.unescaped(jsonResult);


            AmazonResults amazonResults = SerializationUtils.gson.fromJson(jsonResult, AmazonResults.class);

            String error = amazonResults.error();

            // Error mapping matches parseOrdersResult: invalid_cookie becomes INVALID_PASSWORD,
            // captcha becomes VERIFICATION_NEEDED, and unknown codes become PARSING plus a
            // debugPage() capture.
            if (!StringUtils.isNullOrEmpty(error)) {

                if (callback != null) {

                    if ("invalid_email".equalsIgnoreCase(error)) {
                        callback.onException(AmazonException.INVALID_EMAIL, error);
                    } else if ("invalid_password".equalsIgnoreCase(error)) {
                        callback.onException(AmazonException.INVALID_PASSWORD, error);
                    } else if ("invalid_cookie".equalsIgnoreCase(error)) {
                        callback.onException(AmazonException.INVALID_PASSWORD, error);
                    } else if ("captcha".equalsIgnoreCase(error)) {
                        callback.onException(AmazonException.VERIFICATION_NEEDED, error);
                    } else {
                        callback.onException(AmazonException.PARSING, error);
                        try {
                            if (!StringUtils.isNullOrEmpty(javaScript)) {

                                String js = javaScript + " debugPage();";
                                webView.evaluateJavascript(js, new DebugPageStringCallback(this, error));
                            }
                        } catch (Exception e1) {
                            Timberland.e(e1);
                        }
                    }

                }

                return;
            }

            if ((originPage == AmazonPage.ORDER_HISTORY) || (originPage == AmazonPage.PRIME_NOW_ORDER_HISTORY)) {

                List<AmazonOrder> amazonOrders = amazonResults.orders();

                if (!CollectionUtils.isNullOrEmpty(amazonOrders)) {

                    for (AmazonOrder order : amazonOrders) {

                        String orderNumber = order.orderNumber();

                        if (StringUtils.isNullOrEmpty(orderNumber)) {
                            continue;
                        }

                        // An order is queued for its details page when item prices add up to more
                        // than its total or a see-all link is present, the same test as in
                        // parseOrdersResult.
                        float orderThreshold = order.total();
                        float currentAmount = 0.0F;
                        List<String> shipments = new ArrayList<>();
                        String detailLink = null;

                        List<AmazonShipment> amazonShipments = order.shipments();
                        if (!CollectionUtils.isNullOrEmpty(amazonShipments)) {

                            for (AmazonShipment shipment : amazonShipments) {

                                String status = shipment.status();
                                if (!StringUtils.isNullOrEmpty(status)) {
                                    shipments.add(status);
                                }

                                String seeAll = shipment.seeAllLink();
                                if (!StringUtils.isNullOrEmpty(seeAll)) {
                                    detailLink = seeAll;
                                }

                                List<AmazonProduct> products = shipment.products();
                                if (!CollectionUtils.isNullOrEmpty(products)) {
                                    for (AmazonProduct product : products) {
                                        currentAmount += product.price();
                                    }
                                }
                            }

                        }

                        // The list named shipments here holds status texts; once joined, they are
                        // compared with storedOrderStatuses, ignoring case, to skip unchanged
                        // orders.
                        String allStatues = TextUtils.join(",", shipments);

                        if (storedOrderStatuses.containsKey(orderNumber)) {

                            String existingStatus = storedOrderStatuses.get(orderNumber);
                            if (!StringUtils.isNullOrEmpty(existingStatus) && existingStatus.equalsIgnoreCase(allStatues)) {
                                continue;
                            }
                        }

                        allOrders.add(order);

                        if (!StringUtils.isNullOrEmpty(detailLink) || currentAmount > orderThreshold) {
                            ordersNeedingDetailPage.add(order);
                        }

                        tempOrderStatuses.put(orderNumber, allStatues);


                    }

                }

                boolean aborted = amazonResults.aborted();

                // As in parseOrdersResult, a page that is not aborted and has a next page is
                // followed with goToNext(); otherwise this history source is finished.
                if (!aborted && amazonResults.hasNext()) {
                    webView.evaluateJavascript(" goToNext();", new NextPageCallback(this, nPage, webView));
                } else {
                    finishedGrabbingOrdersFromPage(nPage);
                }

            } else if (originPage == AmazonPage.ORDER_DETAILS || originPage == AmazonPage.PRIME_NOW_ORDER_DETAILS) {

                // Results apply to the current order at orderProcessingIdx; total and date are
                // replaced only by a valid total or a positive timestamp.
                if (allOrders.size() > orderProcessingIdx) {

                    AmazonOrder order = allOrders.get(orderProcessingIdx);
                    order.shipments(amazonResults.shipments());
                    order.rawHtml(amazonResults.rawHtml());

                    float total = amazonResults.total();

                    if(PricingUtils.valid(total)){
                        order.total(total);
                    }

                    long utc = amazonResults.dateUTC();

                    if(utc > 0){
                        order.dateUTC(utc);
                    }

                    prodIntelLookupForOrder(order);
                }
            }

        } catch (Exception e) {
            // Parse failures report PARSING with the exception text and run debugPage(); the run
            // does not advance from this path.
            Timberland.e(e);

            if (callback != null) {

                callback.onException(AmazonException.PARSING, e.toString());

                try {
                    if (!StringUtils.isNullOrEmpty(javaScript)) {

                        String js = javaScript + " debugPage();";

                        webView.evaluateJavascript(js, new DebugPageExceptionCallback(this, e));
                    }
                } catch (Exception e1) {
                    Timberland.e(e1);
                }

            }
        }

    }


    /**
     * Moves orderProcessingIdx forward and starts the next order, through its details page if it
     * was queued for one, otherwise straight to the lookup. Because the increment comes first,
     * finishedGrabbingOrdersFromPage sets the index to -1 so the first call lands on 0.
     */
    private void processNextOrder() {

        orderProcessingIdx++;
        if (orderProcessingIdx >= allOrders.size()) {
            return;
        }

        AmazonOrder order = allOrders.get(orderProcessingIdx);
        // Membership is tested with List.contains on the queued orders, so it follows
        // AmazonOrder's equality.
        if (ordersNeedingDetailPage.contains(order)) {
            visitOrderDetailsLinkForOrder(order);
        } else {
            prodIntelLookupForOrder(order);
        }
    }

    /**
     * Links the two history sources: finishing the regular history loads the PRIME_NOW history for
     * the configured country, and finishing that starts per-order processing. Other page kinds do
     * nothing here.
     */
    private void finishedGrabbingOrdersFromPage(@NonNull AmazonPage amazonPageOrigin) {

        if (amazonPageOrigin == AmazonPage.ORDER_HISTORY) {

            if ("UK".equalsIgnoreCase(options.countryCode())) {
                webViewCompat.loadUrl(UK_PRIME_NOW_ORDERS_URL);
            } else {
                webViewCompat.loadUrl(PRIME_NOW_ORDERS_URL);
            }

        } else if (amazonPageOrigin == AmazonPage.PRIME_NOW_ORDER_HISTORY) {

            Timberland.d("found prime now order history");


            // When neither source produced a new or changed order, the run ends with
            // AmazonException.NONE instead of any onComplete.
            if (CollectionUtils.isNullOrEmpty(allOrders)) {

                if (callback != null) {
                    callback.onException(AmazonException.NONE);
                }

                return;
            }

            ordersToReturn = allOrders.size();

            // -1 because processNextOrder increments before reading, so its first call handles
            // index 0.
            orderProcessingIdx = -1;

            // Sorting happens once, after both sources have been read, so orders from the two
            // history sources are handled in one date order set by OrderDateComparator.
            Collections.sort(allOrders, OrderDateComparator.INSTANCE);

            processNextOrder();
        }

    }

    /**
     * Runs when stored credentials have been read for a sign-in page. With credentials, it appends
     * the doLogin call to the given command text and evaluates it as a LOGIN page. A failed read
     * and null credentials both report NO_CREDENTIALS, and unexpected errors report PARSING.
     */
    private void handleCredentialsCheck(@NonNull String command, @NonNull WebView webView, @NonNull Task<AmazonCredentials> task) {

        try {


            Timberland.d("checking if credentials found in on page finished ");

            if (task.isSuccessful()) {

                AmazonCredentials credentials = task.getResult();
                if (credentials != null) {

                    Timberland.d("starting login with credentials " + credentials.email());

                    // credentials are passed as quoted JS string literals so they cannot break out of the call
                    command += String.format(Locale.US, " doLogin(%1$s,%2$s);", JSONObject.quote(credentials.email()), JSONObject.quote(credentials.password()));

                    evaluateJavascriptCommands(command, AmazonPage.LOGIN, webView);

                } else {

                    Timberland.e("amazon credentials not found but task was successful!");

                    if (callback != null) {
                        callback.onException(AmazonException.NO_CREDENTIALS);
                    }

                }

            } else {
                Timberland.e("amazon credentials not found!");
                if (callback != null) {
                    callback.onException(AmazonException.NO_CREDENTIALS);
                }
            }

        } catch (Exception e) {
            Timberland.e(e);
            if (callback != null) {
                callback.onException(AmazonException.PARSING);
            }
        }


    }

    /**
     * Empty commands are skipped. The page kind is passed twice to CommandsCallback, once as the
     * origin and once as the next page.
     */
    private void evaluateJavascriptCommands(@NonNull String commands, @NonNull AmazonPage amazonPage, @NonNull WebView webView) {
        if (!StringUtils.isNullOrEmpty(commands)) {
            webView.evaluateJavascript(commands, new CommandsCallback(this, webView, amazonPage, amazonPage));
        }
    }

    /**
     * Loading the link hands control back to onPageFinished, whose order-details branch parses the
     * page and continues with prodIntelLookupForOrder. An order without a link goes straight to
     * the lookup.
     */
    private void visitOrderDetailsLinkForOrder(@NonNull AmazonOrder order) {

        String detailLink = order.detailLink();

        Timberland.d("visit order details page " + detailLink);

        if (StringUtils.isNullOrEmpty(detailLink)) {
            prodIntelLookupForOrder(order);
        } else {
            webViewCompat.loadUrl(detailLink);
        }


    }

    /**
     * Builds one lookup per product that has an ASIN, across all shipments of the order, and
     * starts the search. Success and failure go to listener objects given this manager, and for
     * success the shipments and order as well.
     */
    private void prodIntelLookupForOrder(@NonNull AmazonOrder order) {

        try {

            // Reset before any lookup so results from the previous order cannot attach to this
            // one.
            productsByAsin = Collections.synchronizedMap(new LinkedHashMap<String, ProductIntelResult>());

            List<LookupSearch> lookups = new ArrayList<>();

            List<AmazonShipment> shipments = order.shipments();

            if (!CollectionUtils.isNullOrEmpty(shipments)) {
                for (AmazonShipment shipment : shipments) {


                    List<AmazonProduct> products = shipment.products();
                    if (!CollectionUtils.isNullOrEmpty(products)) {

                        for (int i = 0; i < products.size(); i++) {

                            AmazonProduct product = products.get(i);
                            String asin = product.asin();

                            if (!StringUtils.isNullOrEmpty(asin)) {

                                float myPrice = product.price();

                                // Non-whole quantities are flagged as weighted: quantity 1.5 gives
                                // 1500 % 1000 = 500, not 0, so it is flagged; quantity 2 gives 0
                                // and is not. Quantities of zero or less are never flagged.
                                boolean multiPriceLine = product.qty() > 0f && (((product.qty() * 1000f) % 1000f) != 0);

                                // The line index counts products within one shipment and restarts
                                // at 0 for each shipment; the scraped price is sent as both the
                                // unit price and the full price.
                                LookupSearch lookupSearch = LookupSearch.newBuilder()
                                        .description(product.description())
                                        .productNumber(asin)
                                        .unitPrice(myPrice)
                                        .line(i)
                                        .fullPrice(myPrice)
                                        .hasWeight(multiPriceLine)
                                        .build();
                                lookups.add(lookupSearch);
                            }
                        }
                    }

                }
            }

            // Rebuilt for this order; applyLookupResults fills it with the ASINs the lookup did
            // not answer.
            asinsToParse = Collections.synchronizedList(CollectionUtils.<String>newArrayList());

            if (!CollectionUtils.isNullOrEmpty(lookups)) {

                ProductIntelService service = productIntelService;

                List<LookupSearch> items = lookups;
                Executor executor = ExecutorSupplier.getInstance().io();
                String bannerId = Retailer.AMAZON.bannerId();
                String rsd = null;
                String country = options.countryCode();
                boolean detailedLookup = false;

                // The search runs on the shared io executor with the AMAZON banner id, no rsd
                // value, the configured country and a non-detailed lookup.
                service.search(executor, items, bannerId, rsd, country, detailedLookup)
                        .addOnSuccessListener(new ProductIntelSuccessListener(this, shipments, order))
                        .addOnFailureListener(new ProductIntelFailureListener(this));
            } else {
                // With no ASINs there is nothing to look up, so the order's result is returned at
                // once and the chain continues.
                returnScanResultsForOrder(order);
            }

        } catch (Exception e) {
            // If building or starting the lookup throws, the page is debugged and PARSING is
            // reported. Neither returnScanResultsForOrder nor processNextOrder runs on this path,
            // so later orders are not handled in this run.
            Timberland.e(e);
            try {
                if (!StringUtils.isNullOrEmpty(this.javaScript)) {
                    String js = this.javaScript + " debugPage();";
                    webViewCompat.webView.evaluateJavascript(js, new DebugLookupErrorCallback(this, e));
                }
            } catch (Exception e1) {
                Timberland.e(e1);
            }
            if (callback != null) {
                callback.onException(AmazonException.PARSING, e.toString());
            }
        }
    }


    /**
     * Guards the public methods that need the repository or the script; the RuntimeException
     * reaches the caller directly.
     */
    private void checkIfReady() {
        Timberland.d("checking if manager is ready");
        if (!managerIsReady.get()) {
            throw new RuntimeException("amazon manager has not been initialized, make sure to call AmazonManager.getInstance().initialize() first.");
        }
    }

    /**
     * Detaches the WebView and drops the callback under the lock. The ready flag, repository and
     * script are left as they are, so a later initialize resolves at once.
     */
    @SuppressWarnings("UnusedReturnValue")
    @NonNull
    public AmazonManager destroy() {
        synchronized (lock) {
            Timberland.d("amazon destroyed and removing callbacks and web view from parent");
            callback = null;
            removeWebViewFromParent();
            return this;
        }
    }

    /**
     * Resolves through its own TaskCompletionSource, which HasCredentialsSourceListener completes
     * once the repository's credentials read finishes.
     */
    @WorkerThread
    @NonNull
    public Task<Boolean> hasCredentials() {

        synchronized (lock) {

            checkIfReady();

            Timberland.d("checking is credentials are stored");


            final TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();

            repository.credentials()
                    .addOnCompleteListener(new HasCredentialsSourceListener(source));

            return source.getTask();
        }

    }

    /**
     * Returns the repository's own task with a success and a failure listener attached, so callers
     * observe the repository's result.
     */
    @WorkerThread
    @NonNull
    public Task<Boolean> storeCredentials(@NonNull final AmazonCredentials credentials) {

        synchronized (lock) {

            checkIfReady();

            Timberland.d("starting to store credentials");


            return repository.applyCredentials(credentials)
                    .addOnSuccessListener(StoreCredentialsSuccessListener.INSTANCE)
                    .addOnFailureListener(FailureLogListener.INSTANCE);
        }

    }

    /**
     * Clears stored credentials and stored orders together. The returned task settles after both
     * tasks complete, whatever their outcome, through the ClearAll listeners;
     * ClearCredentialsCompleteListener receives this manager. A synchronous throw while starting
     * either task becomes the returned task's exception.
     */
    @WorkerThread
    @NonNull
    public Task<Boolean> clearCredentials() {

        synchronized (lock) {

            checkIfReady();

            Timberland.d("clearing amazon credentials");

            final TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();

            try {
                Task[] tasks = new Task[]{
                        repository.clearCredentials().addOnCompleteListener(new ClearCredentialsCompleteListener(this)),
                        clearOrders()
                };


                Tasks.whenAllComplete(CollectionUtils.newArrayList(tasks))
                        .addOnSuccessListener(new ClearAllSuccessListener(source))
                        .addOnFailureListener(new ClearAllFailureListener(source));
            } catch (Exception e) {
                Timberland.e(e);
                source.setException(e);
            }
            return source.getTask();
        }
    }

    /**
     * Clears persisted orders in the repository. ClearOrdersCompleteListener receives this
     * manager, and onStatusesCleared below is the public hook that empties the in-memory
     * storedOrderStatuses.
     */
    @WorkerThread
    @NonNull
    public Task<Boolean> clearOrders() {

        synchronized (lock) {

            checkIfReady();

            Timberland.d("clearing amazon orders");


            return repository.clearOrders()
                    .addOnCompleteListener(new ClearOrdersCompleteListener(this))
                    .addOnFailureListener(FailureLogListener.INSTANCE);
        }
    }

    /**
     * The WebView counts as shown whenever it has a parent, so detaching it switches
     * onPageFinished from watching for sign-in to running the script. Only a ViewGroup parent can
     * be detached; errors are logged.
     */
    private void removeWebViewFromParent() {

        Timberland.d("checking if web view should be removed");

        try {

            if (this.webViewCompat.webView.getParent() != null && webViewCompat.webView.getParent() instanceof ViewGroup) {

                ViewGroup webViewViewGroup = (ViewGroup) this.webViewCompat.webView.getParent();

                Timberland.d("parent found for web view. removing web view from parent");

                webViewViewGroup.removeView(this.webViewCompat.webView);

            }
        } catch (Exception e) {
            Timberland.e(e);
        }

    }

    /**
     * Completes at once with true when repository, script and ready flag are all set. Otherwise it
     * clears the ready flag and creates a new AmazonRepository, whose InitializeCallback drives
     * the rest. The task resolves true once the script loads, false when the script is empty or
     * missing, and fails on repository errors.
     */
    @NonNull
    @WorkerThread
    public Task<Boolean> initialize() {

        final TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();


        Timberland.d("amazon initialize called");

        if (repository != null && !StringUtils.isNullOrEmpty(javaScript) && this.ready()) {

            Timberland.d("amazon manager initialize already completed.");

            source.setResult((true));


        } else {

            Timberland.d("starting to initialize amazon");

            managerIsReady.set(false);

            this.repository = new AmazonRepository(this.context, new InitializeCallback() {
                @Override
                public void onComplete() {

                    Timberland.d("checking is amazon data store is initialize");

                    // Guards against the callback firing before the field holding the new
                    // repository is set; the returned task then fails instead of using a null
                    // repository.
                    if (repository == null) {

                        managerIsReady.set(false);

                        Timberland.e("unable to find reference to amazon repository");
                        source.setException(new Exception("unable to find reference to amazon repository"));
                        return;
                    }

                    managerIsReady.set(false);

                    Timberland.d("load remote javascript from initialize");
                    try {

                        // The script download and the credentials read run together.
                        // whenAllComplete succeeds once both finish, even if one failed, and keeps
                        // the input order, which finishInitialize relies on when it takes the
                        // first task as the script. The credentials result also drives loading of
                        // stored order statuses.
                        Tasks.whenAllComplete(CollectionUtils.newArrayList(
                                repository.javaScript(),
                                repository.credentials().addOnSuccessListener(new CredentialsSuccessListener(this)))
                        ).addOnSuccessListener(new InitializeSuccessListener(this, source))
                                .addOnFailureListener(new InitializeFailureListener(source));

                    } catch (Exception e) {
                        Timberland.e(e);
                        source.setException(e);
                    }

                }

                // Stored statuses are kept per credentials, so they are requested only when
                // credentials exist and has() is true; missing credentials leave the map empty.
                private void loadStoredOrders(@Nullable AmazonCredentials credentials) {
                    try {
                        if (credentials != null && credentials.has()) {
                            repository.storedOrders(credentials).addOnSuccessListener(new StoredOrdersSuccessListener(this));
                        }
                    } catch (Exception e) {
                        Timberland.e(e);
                    }
                }


                // Merges into the existing map instead of replacing it; null or empty input leaves
                // it unchanged.
                private void applyStoredOrderStatuses(@Nullable Map<String, String> statuses) {

                    try {

                        Timberland.d("checking stored order status");

                        if (!CollectionUtils.isNullOrEmpty(statuses)) {
                            storedOrderStatuses.putAll(statuses);

                            Timberland.d("stored orders not empty " + storedOrderStatuses.size());
                        }
                    } catch (Exception e) {
                        Timberland.e(e);
                    }
                }


                // getResult on a failed script task throws, which lands in the catch and fails the
                // task. A successful but empty script resolves false and leaves the manager not
                // ready, so every public call keeps throwing until initialize is run again.
                private void finishInitialize(TaskCompletionSource<Boolean> task, List<Task<?>> tasks){


                    try{

                        if (CollectionUtils.isNullOrEmpty(tasks)) {
                            Timberland.e("initialize task result is null or empty");
                            task.setResult((false));
                            return;
                        }

                        Task<String> scriptTask = (Task<String>) CollectionUtils.getFirst(tasks);

                        if (scriptTask == null) {
                            Timberland.e("initialize task is null");
                            task.setResult((false));
                            return;
                        }


                        javaScript = scriptTask.getResult();


                        if(StringUtils.isNullOrEmpty(javaScript)){
                             Timberland.e("initialize unable to load java script");
                             task.setResult((false));
                        }else{
                            managerIsReady.set(true);
                            task.setResult((true));
                        }

                    }catch (Exception e){
                        Timberland.e(e);
                        task.setException(e);
                    }
                }

                // Public forwarders to the private steps above, so code holding this callback can
                // reach them from outside the anonymous class.
                public void onStoredOrderStatuses(@Nullable Map<String, String> statuses) {
                    applyStoredOrderStatuses(statuses);
                }

                public void onCredentialsLoaded(@Nullable AmazonCredentials credentials) {
                    loadStoredOrders(credentials);
                }

                public void onInitializeTasksComplete(TaskCompletionSource<Boolean> task, List<Task<?>> tasks) {
                    finishInitialize(task, tasks);
                }

                // A repository failure clears the ready flag and fails the task returned by
                // initialize, wrapping the Throwable in an Exception.
                @Override
                public void onException(Throwable e) {
                    managerIsReady.set(false);
                    Timberland.e(e);
                    source.setException(new Exception(e));
                }

                // Logs the exception and fails the given source; it does not touch the ready flag.
                public static void failWith(@NonNull final TaskCompletionSource<Boolean> source, Exception e) {
                    Timberland.e(e);
                    source.setException(e);
                }
            });
        }

        return source.getTask();
    }

    /**
     * Reflects managerIsReady only; destroy does not change it.
     */
    public boolean ready(){
        return managerIsReady.get();
    }

    /**
     * Passing null clears the cutoff, after which the parse calls carry only dayCutoff.
     */
    @NonNull
    public AmazonManager dateCutoff(Date date) {
        synchronized (lock) {
            dateCutoff = date;
            Timberland.d("amazon date cut off " + dateCutoff);
            return this;
        }
    }


    /**
     * Read without the lock; the value is used when the next history page finishes.
     */
    @Nullable
    public Date dateCutoff() {
        return dateCutoff;
    }

    public int dayCutoff() {
        return dayCutoff;
    }

    /**
     * Zero or negative days throw IllegalArgumentException and leave the previous value in place.
     */
    @NonNull
    public AmazonManager dayCutoff(int days) {
        synchronized (lock) {
            if (days <= 0) {
                throw new IllegalArgumentException("days should be greater than 0");
            }
            dayCutoff = days;
            return this;
        }
    }

    /**
     * A null or empty code is ignored. A valid code rebuilds options with only retailer and
     * country set, so any other option is back at the builder's defaults, and the code is passed
     * on to the WebView wrapper.
     */
    @NonNull
    public AmazonManager countryCode(String code) {

        synchronized (lock) {
            Timberland.d("amazon setting country code " + code);

            if (!StringUtils.isNullOrEmpty(code)) {
                this.options = ScanOptions.newBuilder().retailer(Retailer.AMAZON).countryCode(code).build();
                webViewCompat.countryCode(code);
            }
            return this;
        }
    }

    /**
     * Attached to any parent means shown; the callers use this to tell a sign-in view shown to the
     * user apart from background scraping.
     */
    private boolean webViewShown() {
        return webViewCompat.webView.getParent() != null;
    }

    /**
     * Starts an ordinary orders run with the in-progress flag set, so onPageFinished reports
     * onAccountVerified as soon as the order history loads instead of parsing it. Sign-in pages on
     * the way are handled as in orders(). Every outcome clears the flag before forwarding to the
     * caller.
     */
    @SuppressWarnings("UnusedReturnValue")
    @NonNull
    public AmazonManager verifyAccount(@NonNull final AmazonCallback callback) {

        synchronized (lock) {

            checkIfReady();

            removeWebViewFromParent();

            Timberland.d("starting account verification");
            Timberland.d("verify account checking if web view is shown " + this.webViewShown());

            verifyAccountInProgress = true;

            grabNewAmazonOrdersInternal(new AmazonCallback() {

                public static void logDebug(String msg){
                    try{
                        if(!StringUtils.isNullOrEmpty(msg)){
                            Timberland.d(msg);
                        }
                    }catch (Exception e){
                        Timberland.e(e);
                    }
                }

                @Override
                public void onAccountVerified() {
                    Timberland.d(" orders account verified");
                    verifyAccountInProgress = false;
                    callback.onAccountVerified();
                }

                @Override
                public void onComplete(@NonNull ScanResults scanResults, int ordersLeft) {

                    Timberland.d("verifying account on orders complete " + scanResults);

                    verifyAccountInProgress = false;
                    callback.onComplete(scanResults, ordersLeft);
                }

                @Override
                public void onException(@NonNull AmazonException exception) {
                    Timberland.d("verify account on exception " + exception.toString());
                    verifyAccountInProgress = false;
                    callback.onException(exception);
                }

                @Override
                public void onException(@NonNull AmazonException exception, @NonNull String customMsg) {
                    // The flag is cleared before the caller hears of the error, so an
                    // order-history page that loads afterwards is parsed instead of being taken as
                    // verification.
                    Timberland.e("verify account exception " + exception.toString());
                    verifyAccountInProgress = false;
                    callback.onException(exception, customMsg);

                    if (exception == AmazonException.PARSING) {
                        try {
                            if (!StringUtils.isNullOrEmpty(javaScript)) {

                                String js = javaScript + " debugPage();";

                                webViewCompat.webView.evaluateJavascript(js, new DebugVerifyExceptionCallback(this, exception));
                            }
                        } catch (Exception e1) {
                            Timberland.e(e1);
                        }
                    }
                }

                // Sends the exception text with its URL through repository.error; empty URLs are
                // skipped and failures are logged.
                private void recordError(@NonNull AmazonException e, @NonNull String url) {
                    try {

                        if (!StringUtils.isNullOrEmpty(url)) {
                            repository.error(url, e.toString()).addOnSuccessListener(RecordVerifyErrorListener.INSTANCE);
                        }

                    } catch (Exception ex) {
                        Timberland.e(ex);
                    }
                }

                public void publishError(@NonNull AmazonException exception, @NonNull String url) {
                    recordError(exception, url);
                }
            });

            return this;
        }

    }

    /**
     * Unlike verifyAccount, readiness is checked before taking the lock and ordersToReturn is
     * reset. With the in-progress flag cleared, the order history is parsed instead of being taken
     * as proof of sign-in.
     */
    @SuppressWarnings("UnusedReturnValue")
    @MainThread
    @NonNull
    public AmazonManager orders(@NonNull final AmazonCallback callback) {

        checkIfReady();

        synchronized (lock) {

            removeWebViewFromParent();

            Timberland.d("searching amazon orders");
            Timberland.d("orders checking if web view is shown " + this.webViewShown());

            verifyAccountInProgress = false;

            ordersToReturn = 0;

            this.grabNewAmazonOrdersInternal(new AmazonCallback() {


                public static void logDebug(String msg){
                    try{
                        if(!StringUtils.isNullOrEmpty(msg)){
                            Timberland.d(msg);
                        }
                    }catch (Exception e){
                        Timberland.e(e);
                    }
                }

                @Override
                public void onAccountVerified() {

                    Timberland.d("orders account verified");
                    callback.onAccountVerified();
                }

                @Override
                public void onComplete(@NonNull ScanResults scanResults, int ordersLeft) {
                    Timberland.d("searched orders results " + scanResults + " orders returned " + ordersLeft);
                    callback.onComplete(scanResults, ordersLeft);
                }

                @Override
                public void onException(@NonNull AmazonException exception) {
                    Timberland.e("orders exception " + exception.toString());
                    callback.onException(exception);
                }

                @Override
                public void onException(@NonNull AmazonException exception, @NonNull String customMsg) {
                    callback.onException(exception, customMsg);
                    Timberland.e("orders exception " + exception.toString());

                    // PARSING errors also capture the page through debugPage(), here with
                    // DebugOrdersExceptionCallback and only while the script is loaded.
                    if (exception == AmazonException.PARSING) {
                        try {
                            if (!StringUtils.isNullOrEmpty(javaScript)) {

                                String js = javaScript + " debugPage();";

                                webViewCompat.webView.evaluateJavascript(js, new DebugOrdersExceptionCallback(this, exception));
                            }
                        } catch (Exception e1) {
                            Timberland.e(e1);
                        }
                    }

                }

                // Same reporting rule as the verify path: text and URL go to repository.error,
                // empty URLs are skipped, and failures are logged.
                private void recordError(@NonNull AmazonException e, @NonNull String url) {
                    try {

                        if (!StringUtils.isNullOrEmpty(url)) {
                            repository.error(url, e.toString()).addOnSuccessListener(RecordOrdersErrorListener.INSTANCE);
                        }

                    } catch (Exception ex) {
                        Timberland.e(ex);
                    }
                }

                public void publishError(@NonNull AmazonException exception, @NonNull String url) {
                    recordError(exception, url);
                }
            });

            return this;
        }
    }

    /**
     * Two gates come before any navigation. The product-intelligence key must pass
     * Security.checkProductIntel, or UNAUTHORIZED is reported and nothing loads. Credentials are
     * then checked asynchronously, and HasCredentialsListener receives this manager and the
     * callback.
     */
    private void grabNewAmazonOrdersInternal(@NonNull final AmazonCallback callback) {

        synchronized (lock) {

            Timberland.d("starting grabbing new orders");

            if (!Security.checkProductIntel(context, BlinkReceiptSdk.productIntelligenceKey())) {
                Timberland.e("Unauthorized access to amazon e-receipts!");
                callback.onException(AmazonException.UNAUTHORIZED, "Unauthorized access to amazon e-receipts (product intelligence key)!");
                return;
            }

            this.hasCredentials().addOnCompleteListener(new HasCredentialsListener(this,callback));
        }
    }

    /**
     * A failed credentials check reports nothing, and a successful false reports NO_CREDENTIALS.
     * Only with credentials does it install the internal callback, reset the per-run collections
     * and load the orders URL, so these collections stay null until the first run gets this far.
     */
    private void initializeOrdersFromCredentials(@NonNull final AmazonCallback callback, final Task<Boolean> task) {

        if (task.isSuccessful()) {

            boolean hasCredentials = task.getResult();

            if (!hasCredentials) {
                callback.onException(AmazonException.NO_CREDENTIALS);
                return;
            }

            this.callback = new AmazonCallback() {
                @Override
                public void onAccountVerified() {
                    Timberland.d("grab new amazon orders internal account verified");
                    callback.onAccountVerified();
                }

                @Override
                public void onComplete(@NonNull ScanResults scanResults, int ordersLeft) {

                    // The key is checked again before every result, so a key that stops passing
                    // mid-run turns each remaining result into UNAUTHORIZED instead of onComplete.
                    if (!Security.checkProductIntel(context, BlinkReceiptSdk.productIntelligenceKey())) {
                        Timberland.e("Unauthorized access to amazon e-receipts!");
                        callback.onException(AmazonException.UNAUTHORIZED, "Unauthorized access to amazon e-receipts (product intelligence key)!");
                        return;
                    }
                    Timberland.d("grab new orders internal complete " + ordersLeft + " scan results " + scanResults.toString());

                    callback.onComplete(scanResults, ordersLeft);
                }

                @Override
                public void onException(@NonNull AmazonException exception) {
                    Timberland.d("grb new orders internal exception " + exception.toString());
                    callback.onException(exception);
                }

                @Override
                public void onException(@NonNull AmazonException exception, @NonNull String customMsg) {
                    Timberland.e("grab new orders internal exception " + exception.toString());
                    callback.onException(exception, customMsg);
                }
            };

            // Fresh synchronized collections per run keep orders, detail queue, statuses and
            // visited URLs from an earlier run out of this one.
            allOrders = Collections.synchronizedList(new ArrayList<AmazonOrder>());
            ordersNeedingDetailPage = Collections.synchronizedList(new ArrayList<AmazonOrder>());
            tempOrderStatuses = Collections.synchronizedMap(new HashMap<String, String>());
            primeNowOrdersLoaded = Collections.synchronizedSet(new HashSet<String>());

            webViewCompat.loadOrdersUrl();
        }
    }

    /**
     * Central dispatcher: each finished page is classified by URL substrings, the first match
     * wins, and the matching script call is appended to the base script and evaluated with
     * PageCommandsCallback. JavaScriptInterface also calls it with the bare PRIME_NOW path to
     * parse more loaded orders.
     */
    @MainThread
    @Override
    public void onPageFinished(WebView view, String url) {

        // Pages finishing while the manager is not ready are ignored, including before initialize
        // completes.
        if (!ready()) {
            Timberland.d("amazon manager has been destroyed. cancelling page " + url);
            return;
        }

        Timberland.d("amazon page finished " + url);

        AmazonPage pageOrigin = AmazonPage.UNKNOWN;

        // While the view is shown to the user, only the home page fragment matters. It means
        // sign-in finished, so the view is detached and verification reported; every other page is
        // left to the user and nothing is injected.
        if (this.webViewShown()) {

            Timberland.d("page finished checking if web view contain home page url");

            if (url.contains(HOME_PAGE_URL)) {
                Timberland.d("page finished web view does contain home page url");
                removeWebViewFromParent();
                if (callback != null) {
                    Timberland.d("page finished loading account verified");
                    callback.onAccountVerified();
                    return;
                }
            }
            Timberland.d("web view is shown but doesn't contain home page url");
            return;
        }

        // Local copy that each branch extends with its call; the field itself keeps the bare base
        // script.
        String javaScript = this.javaScript;

        if (StringUtils.isNullOrEmpty(javaScript)) {
            Timberland.d("javascript hasn't been fully downloaded yet!");
            return;
        }

        // Sign-in pages are checked first, so a URL containing signin or openid goes to login even
        // if it also contains order-history. The credentials read continues in
        // LoginCredentialsCompleteListener with the base script and this view.
        if (url.contains("openid") || url.contains("signin")) {
            Timberland.d("open id or sign in found in url");

            repository.credentials()
                    .addOnCompleteListener(new LoginCredentialsCompleteListener(this, javaScript, view));

            return;
        } else if (url.contains("order-history")) {

            pageOrigin = AmazonPage.ORDER_HISTORY;
            Timberland.d("found order history in url");

            // During verification, reaching the order history proves the login worked, so the
            // caller is told and no parse is started.
            if (verifyAccountInProgress) {

                Timberland.d("verification is already in progress");

                if (callback != null) {
                    Timberland.d("verification in progress calling account verified");
                    callback.onAccountVerified();
                    return;
                }
            }
            // test for date cutoff and inject date cutoff to js
            String dateCommand = dateCutoff != null ?
                    String.format(Locale.US, " parseOrders20180608('',%d,%d)", dayCutoff, DateUtils.convertMsToSec(dateCutoff.getTime())) :
                    String.format(Locale.US, " parseOrders20180608('',%d)", dayCutoff);
            // Example: with dayCutoff 15 and no dateCutoff, the appended call passes an empty
            // string and 15; with a dateCutoff, its time in seconds follows as a third argument.
            javaScript = javaScript + dateCommand;
        } else if (url.contains("order-details")) {
            Timberland.d("url contains order details");
            pageOrigin = AmazonPage.ORDER_DETAILS;
            // Details pages are reached through visitOrderDetailsLinkForOrder, so their results
            // apply to the order at orderProcessingIdx.
            javaScript = javaScript + " parseOrderDetails();";
        } else if (url.contains("/product/")) {
            Timberland.d("url contains products");
            pageOrigin = AmazonPage.PRODUCT;
            javaScript = javaScript + " parseProduct();";
        } else if (url.contains("/cvf/approval") || url.contains("/cvf/request") || url.contains("/mfa") || url.contains("/mfa?")) {

            Timberland.d("url contains verification");

            // The verification and code-entry branches add no parse call, so only the base script
            // is evaluated for them and for unrecognised pages, with the page kind passed on.
            pageOrigin = AmazonPage.VERIFICATION_NEEDED;

            if (callback != null) {
                callback.onException(AmazonException.VERIFICATION_NEEDED);
            }
        } else if (url.contains("/cvf/verify")) {

            Timberland.d("url contains cvf verify");

            pageOrigin = AmazonPage.ENTER_CODE;

        } else if (url.contains(JavaScriptInterface.PRIME_NOW_YOUR_ORDERS_PATH)) {

            Timberland.d("url contains prime now orders path");

            pageOrigin = AmazonPage.PRIME_NOW_ORDER_HISTORY;

            String dateCommand = dateCutoff != null ?
                    String.format(Locale.US, "primeNowParseOrders('',%d,%d);", dayCutoff, DateUtils.convertMsToSec(dateCutoff.getTime())) :
                    String.format(Locale.US, "primeNowParseOrders('',%d);", dayCutoff);

            // The exact bare path arrives only from JavaScriptInterface after more orders loaded;
            // only the parse call is evaluated, so it runs against whatever script the page
            // already holds.
            if (url.equalsIgnoreCase(JavaScriptInterface.PRIME_NOW_YOUR_ORDERS_PATH)) {
                javaScript = dateCommand;
            } else {
                javaScript = javaScript + " " + dateCommand;
            }
        } else if (url.contains("/orderStatus")) {

            Timberland.d("url contains order status");

            pageOrigin = AmazonPage.PRIME_NOW_ORDER_DETAILS;

            // Each order-status URL is parsed once per run; a repeat finish of the same URL stops
            // here without evaluating anything.
            if (primeNowOrdersLoaded.contains(url)) {
                return;
            }

            primeNowOrdersLoaded.add(url);
            javaScript = javaScript + " primeNowParseOrderDetails();";
        } else if (url.contains("primenow.amazon.co")) {
            // Any other PRIME_NOW page means there is no order list to read, so that source is
            // treated as finished and per-order processing starts.
            finishedGrabbingOrdersFromPage(AmazonPage.PRIME_NOW_ORDER_HISTORY);
            return;
        }

        Timberland.d("commands " + javaScript);

        // The local text is never empty at this point, since the base script was checked above;
        // the page kind is passed as both origin and next page.
        if (!StringUtils.isNullOrEmpty(javaScript)) {
            view.evaluateJavascript(javaScript, new PageCommandsCallback(this, view, pageOrigin, pageOrigin));
        }
    }

    /**
     * Sets the user agent again before every navigation. While the view is shown, a navigation to
     * the home page means sign-in succeeded: the view is detached and, when a callback exists,
     * onAccountVerified fires and true cancels the navigation. Otherwise false lets the WebView
     * load the URL.
     */
    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {

        WebSettings settings = view.getSettings();
        if (settings != null) {
            settings.setUserAgentString("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_13_0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/64.0.3282.167 Safari/537.36");
        }

        Timberland.d("should override url loading web request");


        if (webViewShown()) {

            String url = request.getUrl().toString();

            Timberland.d("should override url web request is home page url " + url);

            if (!StringUtils.isNullOrEmpty(url) && url.contains(HOME_PAGE_URL)) {
                Timberland.d("should override url web request found home page url");
                removeWebViewFromParent();
                if (callback != null) {
                    Timberland.d("should override url web request loading account verified");
                    callback.onAccountVerified();
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * String-based overload with the same rules: the user agent is reset and, while the view is
     * shown, the home page fragment ends sign-in and cancels loading when a callback exists.
     */
    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {

        WebSettings settings = view.getSettings();
        if (settings != null) {
            settings.setUserAgentString("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_13_0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/64.0.3282.167 Safari/537.36");

        }

        Timberland.d("should override url loading");

        if (webViewShown()) {

            Timberland.d("should override url is home page url");

            if (url.contains(HOME_PAGE_URL)) {
                removeWebViewFromParent();

                Timberland.d("should override url is home page url and verifying account");


                if (callback != null) {
                    Timberland.d("should override url loading account verified");
                    callback.onAccountVerified();
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Prepares the view for the caller to show for sign-in: it is detached from any earlier parent
     * and the login URL is loaded. Once the caller attaches it, webViewShown becomes true and the
     * navigation callbacks watch for the home page.
     */
    @NonNull
    public WebView webView() {

        checkIfReady();

        removeWebViewFromParent();

        Timberland.d("client asked for internal web view.");

        webViewCompat.loadLoginUrl();

        return webViewCompat.webView;
    }


    /**
     * Public forwarders to the private record, handle and parse methods below; each adds nothing
     * and only makes its private method callable from outside the class.
     */
    public void onStatusesCleared(Task<Boolean> task) {
        clearStoredOrderStatuses(task);
    }

    public void publishError(@NonNull final Exception exception, @NonNull final String errorUrl) {
        recordError(exception, errorUrl);
    }

    public void publishStatus(@NonNull final String status, @NonNull final String successUrl) {
        recordStatus(status, successUrl);
    }

    public void publishMessage(@NonNull String message, @NonNull String messageUrl) {
        recordMessage(message, messageUrl);
    }

    public void publishParseError(@NonNull final Exception exception, @NonNull final String errorUrl) {
        recordParseError(exception, errorUrl);
    }

    public void publishDetailError(@NonNull final Exception exception, @NonNull final String errorUrl) {
        recordDetailError(exception, errorUrl);
    }

    public void publishOrderError(@NonNull final Exception exception, @NonNull final String errorUrl) {
        recordOrderError(exception, errorUrl);
    }

    public void publishFailure(@NonNull Exception exception, @NonNull final String failureUrl) {
        recordFailure(exception, failureUrl);
    }

    public void publishLoadError(@NonNull Exception exception, @NonNull final String errorUrl) {
        recordLoadError(exception, errorUrl);
    }

    public void publishCredentialsCheck(@NonNull String command, @NonNull WebView webView, @NonNull Task<AmazonCredentials> task) {
        handleCredentialsCheck(command, webView, task);
    }

    public void publishOrdersError(@NonNull AmazonPage amazonPageOrigin, @NonNull WebView webView, @Nullable String jsonResult) {
        handleOrdersError(amazonPageOrigin, webView, jsonResult);
    }

    public void publishDetailsError(@NonNull AmazonPage amazonPageOrigin, @NonNull WebView webView, @Nullable String jsonResult) {
        handleDetailsError(amazonPageOrigin, webView, jsonResult);
    }

    public void notifyParseFailure(@NonNull Exception exception) {
        handleParseFailure(exception);
    }

    public void publishLookupResults(@Nullable List<AmazonShipment> amazonShipments, @NonNull AmazonOrder order, @NonNull ProductIntelLookupResults results) {
        applyLookupResults(amazonShipments, order, results);
    }

    public void publishOrderPage(@NonNull WebView webView, @NonNull AmazonPage amazonPageOrigin, @NonNull AmazonPage nPage, @Nullable String jsonResult) {
        parseOrderPage(webView, amazonPageOrigin, nPage, jsonResult);
    }

    public void publishOrdersResult(@NonNull WebView webView, @NonNull AmazonPage amazonPageOrigin, @NonNull AmazonPage nPage, @Nullable String jsonResult) {
        parseOrdersResult(webView, amazonPageOrigin, nPage, jsonResult);
    }

    public void runClearBrowserData(Task<Boolean> task) {
        clearBrowserData(task);
    }

    public void startOrdersFromCredentials(@NonNull final AmazonCallback callback, Task<Boolean> task) {
        initializeOrdersFromCredentials(callback, task);
    }

    public void persistStoredOrdersAsync(Task<AmazonCredentials> task) {
        persistStoredOrders(task);
    }


    /**
     * Logs the exception and fails the given source.
     */
    public static void failWith(@NonNull final TaskCompletionSource<Boolean> source, Exception e) {
        Timberland.e(e);
        source.setException(e);
    }

    // newest orders first
    public static int compareByDateDescending(AmazonOrder order, AmazonOrder other) {
        // The arguments are swapped in Long.compare: an order at 200 against one at 100 gives
        // compare(100, 200) = -1, so the order at 200 sorts first; equal times give 0.
        long dateUTC = order.dateUTC();
        return Long.compare(other.dateUTC(), dateUTC);
    }


    /**
     * Takes the first completed task as the result of clearing credentials. getResult on a failed
     * task throws, and a null result throws when unboxed into boolean; both end in the catch and
     * fail source.
     */
    public static void checkClearedCredentials(@NonNull final TaskCompletionSource<Boolean> source, List<Task<?>> tasks) {

        try {

            Timberland.d("checking if credentials cleared");
            Task<Boolean> task = (Task<Boolean>) CollectionUtils.getFirst(tasks);
            if (task != null) {

                boolean hasCleared = task.getResult();
                //noinspection ConstantConditions
                Timberland.d("cleared credentials results " + hasCleared);
                source.setResult(hasCleared);
            } else {
                source.setException(new Exception("unable to find credentials task"));
            }
        } catch (Exception e) {
            Timberland.e(e);
            source.setException(e);
        }
    }

    /**
     * A failed read resolves false, the same as absent credentials; only non-null credentials
     * whose has() is true give true. Only an exception thrown here fails source.
     */
    public static void checkStoredCredentials(@NonNull TaskCompletionSource<Boolean> source, Task<AmazonCredentials> task) {


        try {

            Timberland.d("checking if stored credentials task is successful");

            Boolean hasCreds = false;

            if (task.isSuccessful()) {

                Timberland.d("stored credentials success ");
                AmazonCredentials credentials = task.getResult();

                hasCreds = credentials != null && credentials.has();

            } else {
                Timberland.e("stored credentials failed");
            }

            source.setResult(hasCreds);
        } catch (Exception e) {
            Timberland.e(e);
            source.setException(e);
        }
    }


    /**
     * Logs the outcome of storing credentials.
     */
    public static void checkIfIsSaved(@NonNull Boolean result) {
        Timberland.d("stored credentials: " + result);
    }

    /**
     * Logs the blink receipt id of a posted order; response is not used.
     */
    public static void debugQueued(@NonNull ScanResults result, @Nullable String response) {
        Timberland.d("Posted Amazon order to DB with blink receipt id: " + result.blinkReceiptId());
    }

    /**
     * Logs whether orders were persisted, skipping null.
     */
    public static void debugUpdatedOrders(@Nullable Boolean persisted) {
        if (persisted != null) {
            Timberland.d("amazon orders persisted: " + persisted);
        }
    }

    /**
     * Clears the WebView cache and cookies, so the next run does not reuse the previous browser
     * session; errors are logged.
     */
    private void clearBrowserData(Task<Boolean> task) {

        try {
            Timberland.d("clearing credentials and web browser cache");
            webViewCompat.clearCache();
            webViewCompat.clearCookies();
        } catch (Exception e) {
            Timberland.e(e);
        }
    }

    /**
     * Writes the whole storedOrderStatuses map under the current credentials. A failed read or
     * credentials whose has() is false leave nothing written.
     */
    private void persistStoredOrders(Task<AmazonCredentials> task) {

        try {

            if (task.isSuccessful()) {


                AmazonCredentials amazonCredentials = task.getResult();

                if (amazonCredentials != null && amazonCredentials.has()) {
                    try {
                        repository.storeOrders(amazonCredentials, storedOrderStatuses).addOnSuccessListener(StoreOrdersSuccessListener.INSTANCE).addOnFailureListener(FailureLogListener.INSTANCE);
                    } catch (Exception e) {
                        Timberland.e(e);
                    }
                }
            }
        } catch (Exception e) {
            Timberland.e(e);
        }
    }

    /**
     * Recovery path for a history page. An error in the JSON, or JSON that fails to parse, ends
     * this history source through finishedGrabbingOrdersFromPage with the given origin so the run
     * moves on; a result without an error does nothing.
     */
    private void handleOrdersError(@NonNull AmazonPage amazonPageOrigin, @NonNull WebView webView, @Nullable String jsonResult) {
        try {


            jsonResult = StringUtils.unescaped(jsonResult);

            AmazonResults amazonResults = SerializationUtils.gson.fromJson(jsonResult, AmazonResults.class);

            String error = amazonResults.error();

            if (!StringUtils.isNullOrEmpty(error)) {
                finishedGrabbingOrdersFromPage(amazonPageOrigin);
            }

        } catch (Exception e) {
            Timberland.e(e);


            finishedGrabbingOrdersFromPage(amazonPageOrigin);


            try {
                if (!StringUtils.isNullOrEmpty(javaScript)) {

                    String js = javaScript + " debugPage();";

                    webView.evaluateJavascript(js, new DebugOrdersErrorCallback(this, e));
                }
            } catch (Exception e1) {
                Timberland.e(e1);
            }
        }
    }

    /**
     * Same rule as handleOrdersError. finishedGrabbingOrdersFromPage acts only on the two history
     * kinds, so an origin of any other kind ends here without effect.
     */
    private void handleDetailsError(@NonNull AmazonPage amazonPageOrigin, @NonNull WebView webView, @Nullable String jsonResult) {
        try {


            jsonResult = StringUtils.unescaped(jsonResult);

            AmazonResults amazonResults = SerializationUtils.gson.fromJson(jsonResult, AmazonResults.class);

            String error = amazonResults.error();

            if (!StringUtils.isNullOrEmpty(error)) {
                finishedGrabbingOrdersFromPage(amazonPageOrigin);
            }

        } catch (Exception e) {
            Timberland.e(e);

            finishedGrabbingOrdersFromPage(amazonPageOrigin);

            try {
                if (!StringUtils.isNullOrEmpty(javaScript)) {

                    String js = javaScript + " debugPage();";

                    webView.evaluateJavascript(js, new DebugDetailsErrorCallback(this, e));
                }
            } catch (Exception e1) {
                Timberland.e(e1);
            }
        }

    }

    /**
     * Logs the exception, captures the page through debugPage() when the script is loaded, and
     * reports PARSING to the callback if there is one.
     */
    private void handleParseFailure(@NonNull final Exception exception) {


        Timberland.e(exception);

        try {
            if (!StringUtils.isNullOrEmpty(javaScript)) {

                String js = javaScript + " debugPage();";
                webViewCompat.webView.evaluateJavascript(js, new DebugPageErrorCallback(this, exception));
            }
        } catch (Exception e1) {
            Timberland.e(e1);
        }

        if (this.callback != null) {
            callback.onException(AmazonException.PARSING, exception.toString());
        }
    }

    /**
     * Indexes the lookup results by each product's rpn, which returnScanResultsForOrder matches
     * against the scraped ASIN; results without a product or rpn are ignored. Whether this
     * finishes or throws, the order's result is returned so processing continues.
     */
    private void applyLookupResults(@Nullable List<AmazonShipment> amazonShipments, @NonNull AmazonOrder order, @NonNull ProductIntelLookupResults results) {

        try {

            List<ProductIntelResult> data = results.data().results();

            if (!CollectionUtils.isNullOrEmpty(data)) {
                for (ProductIntelResult datum : data) {
                    ProductIntelProduct product = datum.product();
                    if (product != null) {
                        String asin = product.rpn();
                        if (!StringUtils.isNullOrEmpty(asin)) {
                            productsByAsin.put(asin, datum);
                        }
                    }
                }
            }

            if (!CollectionUtils.isNullOrEmpty(amazonShipments)) {

                for (AmazonShipment shipment : amazonShipments) {

                    List<AmazonProduct> products = shipment.products();
                    if (!CollectionUtils.isNullOrEmpty(products)) {
                        for (AmazonProduct product : products) {
                            String asin = product.asin();
                            // ASINs the lookup did not answer are collected once per product line,
                            // so a repeated ASIN is added once for each line it appears on.
                            if (!StringUtils.isNullOrEmpty(asin) && !productsByAsin.containsKey(asin)) {
                                asinsToParse.add(asin);
                            }
                        }
                    }
                }
            }

            returnScanResultsForOrder(order);

        } catch (Exception e) {
            Timberland.e(e);
            returnScanResultsForOrder(order);
        }

    }

    /**
     * Credentials are read first because statuses are stored under them;
     * SaveOrdersCompleteListener receives this manager, and persistStoredOrders holds the write
     * step.
     */
    private void saveStoredOrdersToDisk() {

        synchronized (lock) {
            repository.credentials().addOnCompleteListener(new SaveOrdersCompleteListener(this));
        }

    }

    /**
     * Each record method sends text and its URL through repository.error and differs only in the
     * success listener. An empty URL is skipped and any exception is logged; most send
     * exception.toString().
     */
    private void recordParseError(@NonNull final Exception exception, @NonNull final String errorUrl) {
        try {

            if (!StringUtils.isNullOrEmpty(errorUrl)) {
                repository.error(errorUrl, exception.toString()).addOnSuccessListener(RecordParseErrorListener.INSTANCE);
            }

        } catch (Exception e) {
            Timberland.e(e);
        }
    }

    private void recordDetailError(@NonNull final Exception exception, @NonNull final String errorUrl) {
        try {

            if (!StringUtils.isNullOrEmpty(errorUrl)) {
                repository.error(errorUrl, exception.toString()).addOnSuccessListener(RecordDetailErrorListener.INSTANCE);
            }

        } catch (Exception e) {
            Timberland.e(e);
        }
    }

    private void recordOrderError(@NonNull final Exception exception, @NonNull final String errorUrl) {
        try {

            if (!StringUtils.isNullOrEmpty(errorUrl)) {
                repository.error(errorUrl, exception.toString()).addOnSuccessListener(RecordOrderErrorListener.INSTANCE);
            }

        } catch (Exception e) {
            Timberland.e(e);
        }
    }

    private void recordError(@NonNull final Exception exception, @NonNull final String errorUrl) {
        try {

            if (!StringUtils.isNullOrEmpty(errorUrl)) {
                repository.error(errorUrl, exception.toString()).addOnSuccessListener(RecordErrorListener.INSTANCE);
            }

        } catch (Exception e) {
            Timberland.e(e);
        }
    }

    /**
     * Unlike the others, the parameter here is already text and is sent as is.
     */
    private void recordMessage(@NonNull String exception, @NonNull final String messageUrl) {
        try {

            if (!StringUtils.isNullOrEmpty(messageUrl)) {
                repository.error(messageUrl, exception).addOnSuccessListener(RecordMessageListener.INSTANCE);
            }

        } catch (Exception e) {
            Timberland.e(e);
        }
    }

    /**
     * A status is sent through repository.error too, with its URL.
     */
    private void recordStatus(@NonNull String status, @NonNull final String successUrl) {
        try {

            if (!StringUtils.isNullOrEmpty(successUrl)) {
                repository.error(successUrl, status).addOnSuccessListener(RecordStatusListener.INSTANCE);
            }

        } catch (Exception e) {
            Timberland.e(e);
        }
    }

    private void recordFailure(@NonNull final Exception exception, @NonNull final String failureUrl) {
        try {

            if (!StringUtils.isNullOrEmpty(failureUrl)) {
                repository.error(failureUrl, exception.toString()).addOnSuccessListener(RecordFailureListener.INSTANCE);
            }

        } catch (Exception e) {
            Timberland.e(e);
        }
    }

    private void recordLoadError(@NonNull final Exception exception, @NonNull final String errorUrl) {
        try {

            if (!StringUtils.isNullOrEmpty(errorUrl)) {
                repository.error(errorUrl, exception.toString()).addOnSuccessListener(RecordLoadErrorListener.INSTANCE);
            }

        } catch (Exception e) {
            Timberland.e(e);
        }
    }

    /**
     * Empties only the in-memory map; the persisted copy is removed by repository.clearOrders,
     * whose completion leads here through onStatusesCleared.
     */
    private void clearStoredOrderStatuses(final Task<Boolean> task) {
        storedOrderStatuses.clear();
    }


}
