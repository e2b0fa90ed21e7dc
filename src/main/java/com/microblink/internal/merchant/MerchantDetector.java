/*
 * Gathers merchant guesses for a scanned receipt from several separate lookups: phone number,
 * geocoded address, tax id, OCR name candidates, Google place ids and a product-to-merchant
 * service. Each result is kept in a coordinator keyed by the evidence that produced it. The phone,
 * address, tax, product and raw-candidate lookups may run inline or through callbacks. They raise
 * a shared call counter when opened and lower it when their result is stored or they fail;
 * observers hear RUNNING on every raise and COMPLETED whenever the counter returns to zero. The
 * name-candidate and place-id overloads instead return a MerchantResult directly, and callers read
 * the collected state through the getters afterwards.
 */
package com.microblink.internal.merchant;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.microblink.BlinkReceiptSdk;
import com.microblink.Cancelable;
import com.microblink.ScanOptions;
import com.microblink.core.StringType;
import com.microblink.core.Timberland;
import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.ExecutorSupplier;
import com.microblink.core.internal.StringUtils;
import com.microblink.core.internal.TypeValueUtils;
import com.microblink.internal.Location;
import com.microblink.internal.OcrProduct;
import com.microblink.internal.ServiceUtils;
import com.microblink.internal.candidate.Candidate;
import com.microblink.internal.candidate.CandidateCalculator;
import com.microblink.internal.candidate.CandidateCalculatorImpl;
import com.microblink.internal.candidate.CandidateParser;
import com.microblink.internal.candidate.CandidateParserImpl;
import com.microblink.internal.candidate.CandidateResult;
import com.microblink.internal.phone.PhoneMatch;
import com.microblink.internal.services.abn.ABNLookupRequest;
import com.microblink.internal.services.abn.ABNRepository;
import com.microblink.internal.services.abn.ABNServiceImpl;
import com.microblink.internal.services.google.GoogleLookupResponse;
import com.microblink.internal.services.google.GoogleNearbySearchRepository;
import com.microblink.internal.services.google.GooglePlacesRepository;
import com.microblink.internal.services.google.GooglePlacesRequest;
import com.microblink.internal.services.google.GooglePlacesServiceImpl;
import com.microblink.internal.services.google.GoogleQueryRepository;
import com.microblink.internal.services.google.GoogleQueryRequest;
import com.microblink.internal.services.google.GoogleServiceUtils;
import com.microblink.internal.services.google.GoogleStoreServiceImpl;
import com.microblink.internal.services.google.LocationResponse;
import com.microblink.internal.services.google.Result;
import com.microblink.internal.services.lookup.StoreLookupRequest;
import com.microblink.internal.services.merchants.MerchantLookupProcess;
import com.microblink.internal.services.productmerchant.ProductMerchant;
import com.microblink.internal.services.productmerchant.ProductMerchantLookupRepository;
import com.microblink.internal.services.productmerchant.ProductMerchantLookupResponse;
import com.microblink.internal.services.productmerchant.ProductMerchantLookupResult;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public final class MerchantDetector implements Cancelable {

    public static final int INVALID_BANNER_ID = -1;

    /**
     * Observer states: RUNNING is sent on every counter increment, COMPLETED each time the counter
     * falls back to zero.
     */
    public static final int DETECTOR_LOOKUP_RUNNING = 0;
    public static final int DETECTOR_LOOKUP_COMPLETED = 1;

    /**
     * Merchant confidence threshold
     */
    private static final float MERCHANT_CONFIDENCE_THRESHOLD = 0.8f;

    /**
     * Store lookup process.
     */
    private MerchantLookupProcess storeLookupProcess;

    private ProductMerchantLookupRepository productMerchantLookupRepository;

    /**
     * Set only by detectMerchantFromLinux, and only for a non-empty name; stays null otherwise.
     */
    private MerchantResult apiMerchant;

    /**
     * Best product-based merchant, written from the success listener on the caller's executor;
     * null until a product lookup succeeds with results.
     */
    private MerchantResult productMerchantMatch;

    /**
     * Accumulates the lookup maps of every phone lookup, sync or async; a later entry with the
     * same key replaces an earlier one, as HashMap.putAll does.
     */
    private Map<String, MerchantResult> phoneResultMap = new HashMap<>();

    /**
     * Notified from the counter helpers and observeStateChange; emptied by cancel.
     */
    private List<DetectorStateObserver> observers;

    /**
     * Atomic int counter to track number of calls open.
     */
    private AtomicInteger calls;

    /**
     * One coordinator per kind of evidence, all built with the same validator; hasFoundMerchant
     * asks each of them for a result.
     */
    private MerchantResultCoordinators<PhoneMatch> phoneCoordinator;

    private MerchantResultCoordinators<Candidate> candidateCoordinator;

    private MerchantResultCoordinators<TaxMatch> taxMatchCoordinator;

    private MerchantResultCoordinators<AddressMatch> addressCoordinator;

    private MerchantResultValidator validator;

    /**
     * Exposed through ocrMerchantCandidateResultHandler and fed one parsed candidate at a time by
     * storeMerchantCandidate.
     */
    private CandidateCalculatorImpl merchantCandidateCalculator;

    private CandidateParser candidateParser;

    /**
     * Merchants suggested for a follow-up phone lookup, gathered from nearby-search and name-query
     * responses; the HashSet drops entries equal to ones already held.
     */
    private Set<MerchantResult> candidateForPhoneLookupSet;

    /**
     * Source-only marker for the DETECTOR_LOOKUP_* values passed to onStateChange; it adds no
     * runtime check.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {

    }

    /**
     * Starts with a zero counter and no observers, so isLookupComplete is true until the first
     * lookup opens a call.
     */
    public MerchantDetector(MerchantLookupProcess process, MerchantResultValidator val) {
        calls = new AtomicInteger();
        observers = new ArrayList<>();
        validator = val;
        phoneCoordinator = new MerchantResultCoordinators<>(val);
        addressCoordinator = new MerchantResultCoordinators<>(val);
        taxMatchCoordinator = new MerchantResultCoordinators<>(val);
        candidateCoordinator = new MerchantResultCoordinators<>(val);
        candidateForPhoneLookupSet = new HashSet<>();
        storeLookupProcess = process;
        merchantCandidateCalculator = new CandidateCalculatorImpl(3);
        candidateParser = new CandidateParserImpl();
        productMerchantLookupRepository = new ProductMerchantLookupRepository();
    }

    public MerchantResult apiMerchant() {
        return apiMerchant;
    }

    /**
     * Async phone callback: merges the lookup map, stores the merchant under its phone match and
     * closes the call opened in the phone detectMerchant.
     */
    private void storePhoneResult(PhoneMatch phone, StoreLookupRequest request, MerchantResult merchant, Map<String, MerchantResult> phoneLookupMap) {
        phoneResultMap.putAll(phoneLookupMap);
        phoneCoordinator.put(phone, merchant);
        decrementCallCount();
    }

    /**
     * Async address callback; a null detection leaves the coordinator and the counter untouched,
     * otherwise phone-lookup candidates are merged before the result is stored and the call is
     * closed.
     */
    private void storeAddressResult(AddressMatch address, MerchantDetection merchant) {
        if (merchant != null) {
            // store unique phone results to the set for phone lookup
            if (!CollectionUtils.isNullOrEmpty(merchant.candidateForPhoneLookup)) {
                candidateForPhoneLookupSet.addAll(merchant.candidateForPhoneLookup);
            }
            addressCoordinator.put(address, merchant.merchantResult);
            decrementCallCount();
        }
    }

    /**
     * Example: with two lookups open, the first decrement leaves 1 and sends nothing; the second
     * leaves 0 and every observer gets COMPLETED.
     */
    private void decrementCallCount() {
        calls.decrementAndGet();
        if (calls.get() == 0){
            if (!CollectionUtils.isNullOrEmpty(observers)) {
                for (DetectorStateObserver observer : observers) {
                    observer.onStateChange(DETECTOR_LOOKUP_COMPLETED);
                }
            }

        }
    }

    /**
     * Continue address lookup after we get geocode data
     */
    private void handleAddressResponse(AddressMatch address, List<String> rawResults, boolean isAsyncCall, GoogleLookupResponse res) {
        // Only the first geocode result is read, and its coordinates, name and formatted address
        // are all needed for the nearby search.
        boolean addrGeoResultEmpty = CollectionUtils.isNullOrEmpty(res.results());
        Location location = null;
        String placeName = null;
        String formattedAddress = null;

        if (!addrGeoResultEmpty) {
            Result result = res.results().get(0);
            LocationResponse loc = result.geometry().location();
            formattedAddress = result.formattedAddress();
            placeName = result.name();
            location = new Location().latitude(loc.lat()).longitude(loc.lng());
        }

        // If any of the three is missing, the else branch stores an empty MerchantResult for the
        // address instead of searching.
        if (location != null && !StringUtils.isNullOrEmpty(placeName) && !StringUtils.isNullOrEmpty(formattedAddress)) {
            GoogleAddressResultMapper resultMapper = new GoogleAddressResultMapper(placeName, formattedAddress, GoogleServiceUtils.concatAddress(address.street(), address.city(), address.state()), rawResults);
            GoogleNearbySearchRepository repository = new GoogleNearbySearchRepository(resultMapper);
            addressCoordinator.put(address);

            // Look for establishments within 50m of the geocoded address, then
            // for stores and restaurants ranked by distance without a radius
            StoreLookupRequest storeLookupRequest = new StoreLookupRequest()
                    .apiKey(BlinkReceiptSdk.googleApiKey())
                    .address(formattedAddress)
                    .name(placeName)
                    .location(location)
                    .radius(50);

            StoreLookupRequest[] searchArray = {
                    storeLookupRequest,
                    new StoreLookupRequest(storeLookupRequest).rank("distance").type("store").radius(0),
                    new StoreLookupRequest(storeLookupRequest).rank("distance").type("restaurant").radius(0)
            };

            // In async mode storeAddressResult closes the call, so this returns early to avoid a
            // second decrement below.
            if (isAsyncCall) {
                repository.enqueue(detection -> storeAddressResult(address, detection), searchArray);
                return;
            }

            // Synchronous path: the same merge and store as storeAddressResult, then it falls
            // through to the shared decrement.
            final MerchantDetection searchResult = repository.execute(searchArray);
            if (!CollectionUtils.isNullOrEmpty(searchResult.candidateForPhoneLookup)) {
                this.candidateForPhoneLookupSet.addAll(searchResult.candidateForPhoneLookup);
            }
            addressCoordinator.put(address, searchResult.merchantResult);
        } else {
            addressCoordinator.put(address, new MerchantResult());
        }
        // Reached by both the synchronous search and the empty-geocode branch, closing the call
        // opened in the address detectMerchant.
        decrementCallCount();
    }

    /**
     * Unlike the address callback, a null detection is stored as a null result and the call is
     * still closed.
     */
    private void storeTaxResult(TaxMatch taxMatch, MerchantDetection merchant) {
        MerchantResult merchantResult = null;
        if (merchant != null) {
            merchantResult = merchant.merchantResult;
        }
        taxMatchCoordinator.put(taxMatch, merchantResult);
        decrementCallCount();
    }

    /**
     * Blocking Google text search for one candidate handed back by the calculator, using the query
     * name plus a space plus the formatted location. It neither registers the candidate first nor
     * touches the call counter, and a null response or mapping stores nothing.
     */
    private void queryCandidateOnGoogle(StringType city, StringType state, StringType country, String postalCode, List<String> rawResults, Candidate candidate) {
        //Search for the merchant online and store the result if it is the best find
        //so far.
        final GoogleQueryRepository repository = new GoogleQueryRepository(new GoogleStoreServiceImpl());

        final String location = ServiceUtils.formatLocation(TypeValueUtils.value(city), TypeValueUtils.value(state), TypeValueUtils.value(country), postalCode);
        final String query = candidate.name() + " " + location;
        final MerchantDetectionMapper<GoogleLookupResponse> handler = new GoogleCandidateResultMapper(rawResults, query);
        final GoogleLookupResponse response = repository.executeQuery(new GoogleQueryRequest()
                .query(query)
                .apiKey(BlinkReceiptSdk.googleApiKey()));
        if (response != null) {
            final MerchantDetection lookupResult = handler.transform(response);

            if (lookupResult != null) {
                if (!CollectionUtils.isNullOrEmpty(lookupResult.candidateForPhoneLookup)) {
                    candidateForPhoneLookupSet.addAll(lookupResult.candidateForPhoneLookup);
                }

                candidateCoordinator.put(candidate, lookupResult.merchantResult);
            }
        }
    }

    /**
     * Every increment, not only the first, sends RUNNING to each observer.
     */
    private void incrementCallCount(){
        calls.incrementAndGet();
        if (!CollectionUtils.isNullOrEmpty(observers)) {
            for (DetectorStateObserver observer : observers) {
                observer.onStateChange(DETECTOR_LOOKUP_RUNNING);
            }
        }
    }

    /**
     * Errors while clearing are logged rather than thrown, so cancel can finish.
     */
    private void removeAllObservers() {
        try {
            if (!CollectionUtils.isNullOrEmpty(observers)) {
                observers.clear();
            }
        } catch (Exception e) {
            Timberland.e(e);
        }
    }

    public MerchantResultCoordinators<AddressMatch> addressCoordinator() {
        return addressCoordinator;
    }

    /**
     * Cancels the phone coordinator and the store lookup process, then drops observers, so those
     * registered earlier get no further events; the other coordinators and the counter are left as
     * they are.
     */
    @Override
    public void cancel(){
        try {
            phoneCoordinator.cancel();
            storeLookupProcess.cancel();
            removeAllObservers();
        } catch (Exception e) {
            Timberland.e(e);
        }
    }

    /**
     * Returns the live set, so later lookups keep adding to what the caller holds.
     */
    public Set<MerchantResult> candidateForPhoneLookup() {
        return candidateForPhoneLookupSet;
    }

    /**
     * Identify the merchant of a receipt
     */
    public MerchantResult detectMerchant(CandidateResult candidateResult, String city, String state, String country, String postalCode, List<String> rawResults) {

        //Search for the merchant online and store the result if it is the best find
        //so far.
        final GoogleQueryRepository repository = new GoogleQueryRepository(new GoogleStoreServiceImpl());

        // Each accepted candidate with a name is registered, searched synchronously as the name
        // plus a space plus the location, and its mapped result stored; a null response or mapping
        // leaves it registered without a result.
        List<Candidate> candidates = candidateResult.acceptedCandidates();
        final String location = ServiceUtils.formatLocation(city, state, country, postalCode);
        for (Candidate candidate : candidates) {
            if (!StringUtils.isNullOrEmpty(candidate.name())) {
                candidateCoordinator.put(candidate);
                final String query = candidate.name() + " " + location;
                final GoogleLookupResponse response =
                        repository.executeQuery(new GoogleQueryRequest()
                                .query(query)
                                .apiKey(BlinkReceiptSdk.googleApiKey()));
                if (response != null) {
                    final MerchantDetectionMapper<GoogleLookupResponse> handler = new GoogleCandidateResultMapper(rawResults, query);
                    final MerchantDetection lookupResult = handler.transform(response);

                    if (lookupResult != null) {
                        if (!CollectionUtils.isNullOrEmpty(lookupResult.candidateForPhoneLookup)) {
                            candidateForPhoneLookupSet.addAll(lookupResult.candidateForPhoneLookup);
                        }

                        candidateCoordinator.put(candidate, lookupResult.merchantResult);
                    }
                }
            }
        }

        //Check whether one of the results is valid.
        if (candidateCoordinator.hasResult()) {
            // hasResult also sees results stored by queryCandidateOnGoogle, since both paths write
            // to this coordinator.
            return candidateCoordinator.foundMerchant();
        } else {
            // Fallback uses only the first acceptedIfNoMatch candidate and fills in only its name;
            // e.g. a first candidate named "Deli" yields a MerchantResult named "Deli" with
            // default fields, while an empty list, null entry or empty name yields null.
            final List<Candidate> acceptedIfNoMatch = candidateResult.acceptedIfNoMatch();
            if (CollectionUtils.isNullOrEmpty(acceptedIfNoMatch)) {
                return null;
            }
            final Candidate candidate = acceptedIfNoMatch.get(0);
            if (candidate == null || StringUtils.isNullOrEmpty(candidate.name())) {
                return null;
            }

            final MerchantResult merchantResult = new MerchantResult();
            merchantResult.name = candidate.name();
            return merchantResult;
        }
    }

    /*
        Google Place Ids Lookup
     */
    public MerchantResult detectMerchant(Collection<MerchantResult> pidResults, String countryCode) {
        // Every non-empty place id is collected and all are resolved in one request; an empty list
        // returns null without a network call.
        final GooglePlacesRepository repository = new GooglePlacesRepository(new GooglePlacesServiceImpl(), new GooglePlacesResultMapper(countryCode));
        List<String> placesId = new ArrayList<>();
        for (MerchantResult res : pidResults) {
            if (!StringUtils.isNullOrEmpty(res.googlePlaceId)) {
                placesId.add(res.googlePlaceId);
            }
        }

        if (!CollectionUtils.isNullOrEmpty(placesId)) {
            MerchantDetection merchantDetection = repository.executeLookupByPlaceId(
                    new GooglePlacesRequest()
                            .apiKey(BlinkReceiptSdk.googleApiKey())
                            .placesId(placesId));
            // The merchant is returned only if the shared validator accepts it, otherwise null.
            if (validator.valid(merchantDetection.merchantResult)) {
                return merchantDetection.merchantResult;
            }
        }

        return null;
    }

    public void detectMerchant(ScanOptions options, AddressMatch address, List<String> rawResults, final boolean isAsyncCall) {
        try {
            // The call is opened before geocoding; handleAddressResponse or its enqueued search
            // closes it, and an exception here closes it at once.
            incrementCallCount();

            // Try to geocode address and catch errors
            final AddressSearchRequest addrSearchReq = new AddressSearchRequest()
                    .apiKey(BlinkReceiptSdk.googleApiKey())
                    .street(address.street())
                    .city(address.city())
                    .state(address.state())
                    .zip(address.zip());
            final GoogleQueryRepository repository = new GoogleQueryRepository(new GoogleStoreServiceImpl());
            // The geocode callback passes isAsyncCall on, which picks between the enqueued and the
            // blocking nearby search.
            repository.lookupStoreByAddress(addrSearchReq, res -> handleAddressResponse(address, rawResults, isAsyncCall, res));

        } catch (Exception e) {
            Timberland.e(e);
            decrementCallCount();
        }
    }

    public void detectMerchant(ScanOptions options, TaxMatch taxMatch, List<String> rawResults, boolean isAsyncCall) {
        try {
            taxMatchCoordinator.put(taxMatch);

            // The lookup is keyed by the match's tax id; in both modes storeTaxResult stores the
            // outcome and closes the call.
            final ABNLookupRequest req = new ABNLookupRequest(taxMatch.taxId(), "YOUR_ABN_LOOKUP_GUID");
            final ABNResultMapper handler = new ABNResultMapper(rawResults);
            final ABNRepository repository = new ABNRepository(new ABNServiceImpl(), handler);

            incrementCallCount();
            if (isAsyncCall) {
                repository.lookupService(req, detection -> storeTaxResult(taxMatch, detection));
            } else {

                final MerchantDetection merchantResult = repository.executeLookupService(req);

                storeTaxResult(taxMatch, merchantResult);
            }
        } catch (Exception e) {
            Timberland.e(e);
            decrementCallCount();
        }
    }

    public void detectMerchant(ScanOptions options, PhoneMatch phone, ArrayList<String> rawResults, final String city, final String state, final boolean isAsyncCall) {
        try {
            StoreLookupRequest request = new StoreLookupRequest()
                    .phoneNumber(phone.phoneNumber())
                    .city(city)
                    .state(state)
                    .rawResults(rawResults);

            // Registered and counted before the lookup; storePhoneResult in async mode, or the
            // branch below otherwise, closes the call.
            phoneCoordinator.put(phone);
            incrementCallCount();
            if (isAsyncCall) {
                storeLookupProcess.execute(request, (lookupRequest, merchant, map) -> storePhoneResult(phone, lookupRequest, merchant, map));
            } else {
                // A null lookup is stored as an empty MerchantResult so the phone still gets an
                // outcome, and its phoneLookupMap is merged only when present.
                MerchantDetection lookupResult = storeLookupProcess.execute(request);
                MerchantResult merchant;
                if (lookupResult != null) {
                    merchant = lookupResult.merchantResult;
                } else {
                    merchant = new MerchantResult();
                }
                if (lookupResult != null && !CollectionUtils.isNullOrEmpty(lookupResult.phoneLookupMap)) {
                    phoneResultMap.putAll(lookupResult.phoneLookupMap);
                }

                phoneCoordinator.put(phone, merchant);
                decrementCallCount();
            }
        } catch (Exception e) {
            Timberland.e(e);
            decrementCallCount();
        }
    }

    public void detectMerchant(List<OcrProduct> products) {
        // Runs the listeners on the shared IO executor.
        detectMerchant(ExecutorSupplier.getInstance().io(), products);
    }

    public void detectMerchant(Executor executor, List<OcrProduct> products) {
        // A null or empty list does nothing and opens no call.
        if (!CollectionUtils.isNullOrEmpty(products)) {
            incrementCallCount();
            productMerchantLookupRepository.productMerchantLookup(products)
                    .addOnSuccessListener(executor, new OnSuccessListener<ProductMerchantLookupResponse>() {
                        @Override
                        public void onSuccess(ProductMerchantLookupResponse response) {
                            ProductMerchantLookupResult result = null;
                            if (response != null) {
                                result = response.results();
                            }
                            if (result != null) {
                                float currentProbability = 0f;
                                MerchantResult tempProductMerchant = null;
                                for (ProductMerchant pm: result.productMerchant()) {
                                    // The threshold applies to the squared probability: 0.9 gives
                                    // 0.81 and passes, 0.89 gives 0.7921 and fails, so a
                                    // probability needs roughly 0.894 or more.
                                    final float pmProbability = pm.probability() * pm.probability();
                                    // Strict greater-than keeps the first of equally scored
                                    // merchants; the stored confidence is the unsquared
                                    // probability.
                                    if(pmProbability >= MERCHANT_CONFIDENCE_THRESHOLD && pmProbability > currentProbability) {
                                        tempProductMerchant = new MerchantResult();
                                        tempProductMerchant.bannerId = pm.bannerId();
                                        tempProductMerchant.name = pm.bannerName();
                                        tempProductMerchant.confidence = pm.probability();
                                        currentProbability = pmProbability;
                                    }
                                }
                                // Replaces any earlier match, with null when no merchant passed; a
                                // null response or null results leave it unchanged.
                                productMerchantMatch = tempProductMerchant;
                            }
                            // Success and failure listeners both close the call opened above.
                            decrementCallCount();
                        }
                    })
                    .addOnFailureListener(executor, new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            Timberland.e(e);
                            decrementCallCount();
                        }
                    });
        }
    }

    /**
     * Records a merchant from API data only when a name is given; source is upper-cased with
     * Locale.US so "pos" becomes "POS" whatever the device locale, and an empty source becomes
     * null.
     */
    public void detectMerchantFromLinux(String name, String source, String country, String street) {
        if (!StringUtils.isNullOrEmpty(name)) {
            apiMerchant = new MerchantResult();
            apiMerchant.name = name;
            apiMerchant.source = !StringUtils.isNullOrEmpty(source) ? source.toUpperCase(Locale.US) : null;
            apiMerchant.country = country;
            apiMerchant.street = street;
        }
    }

    public boolean hasFoundMerchant(){
        // True if any of the four coordinators has a result; apiMerchant and the product match are
        // not consulted.
        return phoneCoordinator.hasResult() || addressCoordinator.hasResult()
                || taxMatchCoordinator.hasResult() || candidateCoordinator.hasResult();
    }

    public boolean isLookupComplete(){
        // Also true before any lookup has opened a call.
        return calls.get() == 0;
    }

    public void observeStateChange(DetectorStateObserver observer) {
        observers.add(observer);
        // The new observer gets the current state at once, so one added after every call finished
        // still sees COMPLETED.
        int state = calls.get() == 0 ? DETECTOR_LOOKUP_COMPLETED : DETECTOR_LOOKUP_RUNNING;
        observer.onStateChange(state);
    }

    public CandidateCalculator ocrMerchantCandidateResultHandler() {
        return merchantCandidateCalculator;
    }

    public MerchantResultCoordinators<PhoneMatch> phoneCoordinator() {
        return phoneCoordinator;
    }

    public Map<String, MerchantResult> phoneResults() {
        // Live map that later phone lookups keep filling.
        return phoneResultMap;
    }

    public MerchantResult productLookupMerchant() {
        return productMerchantMatch;
    }

    public void storeMerchantCandidate(String rawCandidate, StringType city, StringType state, StringType country, String postalCode, List<String> rawResults) {
        try {
            // The call stays open while the raw text is parsed and each candidate goes to the
            // calculator, whose callback may run the blocking Google query; a failure is logged
            // and closes the call.
            incrementCallCount();
            final List<Candidate> candidates = candidateParser.parse(rawCandidate);
            for (Candidate candidate : candidates) {
                merchantCandidateCalculator.update(candidate, acceptedCandidate -> queryCandidateOnGoogle(city, state, country, postalCode, rawResults, acceptedCandidate));
            }
            decrementCallCount();
        } catch (Exception e) {
            Timberland.e(e);
            decrementCallCount();
        }
    }

    public MerchantResultCoordinators<TaxMatch>  taxResultCoordinator() {
        return taxMatchCoordinator;
    }

    public void unObserve(DetectorStateObserver observer) {
        // ArrayList.remove drops only the first registration of an observer added twice.
        observers.remove(observer);
    }

    /**
     * Receives DETECTOR_LOOKUP_RUNNING or DETECTOR_LOOKUP_COMPLETED from the counter helpers and
     * from observeStateChange.
     */
    public interface DetectorStateObserver {
        void onStateChange(@State int state);
    }
}
