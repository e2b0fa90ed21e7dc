/*
 * Sends a batch of product intel lookup results to the logging service in one synchronous request
 * and reports the outcome as a string instead of throwing. Each result is turned into HTTP
 * parameters by ProductIntelMapper with its list index and the shared id. The parameters are
 * merged into one insertion-ordered map. The return value is a fixed success text, the server's
 * error message, or the exception's text.
 */
package com.microblink.internal.services.logs;

import com.microblink.core.internal.CollectionUtils;
import com.microblink.core.internal.ProductIntelMapper;
import com.microblink.core.internal.services.ProductIntelLookupResults;
import com.microblink.core.internal.services.ServiceGenerator;
import com.microblink.core.internal.services.ServiceUtils;
import com.microblink.logcat.LogcatManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import retrofit2.Response;

public final class ProductIntelLoggingCallable implements Callable<String> {

    /**
     * Passed unchanged to the mapper for every result in the batch.
     */
    private final String id;

    private final List<ProductIntelLookupResults> responses;

    @Override
    public String call() {
        // A null or empty list leaves the parameter map empty, and the log request is still sent.
        try {

            // create HTTP params
            final Map<String, String> parameters = new LinkedHashMap<>();

            // add all responses to parameter map
            if (!CollectionUtils.isNullOrEmpty(responses)) {
                // Each result is mapped with its position (0, 1, 2, …); if two mappings produce
                // the same key, putAll lets the later entry replace the earlier one.
                for (int index = 0; index < responses.size(); ++index) {
                    // get product intel response
                    final ProductIntelLookupResults response = responses.get(index);

                    // mapping from response to http params and add them to final http params map
                    parameters.putAll(ProductIntelMapper.toParameters(response, index, id));
                }
            }

            // create the logging service
            final LoggingRemoteService loggingRemoteService = ServiceGenerator.getInstance().createService(LoggingRemoteService.class);

            // send the logs
            Response<String> response = loggingRemoteService.log(parameters).execute();

            // successful response
            if (response.isSuccessful()) {
                // Any 2xx status gives this fixed text; the response body is not read.
                return "Product intel service log success!";
            }

            // request not successful
            return ServiceUtils.errorMessage(response.errorBody());

        } catch (Exception ex) {
            // Exceptions from mapping, service creation or the network end up here and come back
            // to the caller as text.
            LogcatManager.event().exception(() -> ex);
            return ex.toString();
        }
    }

    public ProductIntelLoggingCallable(
        final String id,
        final List<ProductIntelLookupResults> responses
    ) {
        this.id = id;
        this.responses = responses;
    }

}
