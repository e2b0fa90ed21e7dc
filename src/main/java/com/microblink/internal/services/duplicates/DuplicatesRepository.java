/*
 * Wraps the duplicate search in a Task: duplicate() runs on the given executor, reads the
 * receipt's fields, and builds SearchParameters from them together with the products, merchant
 * confidence and the optional fraud and merchant detection maps. The service's response becomes
 * the Task result. The public constructor always uses DuplicateSearchServiceImpl, and the private
 * one accepts any DuplicateSearchService.
 */
package com.microblink.internal.services.duplicates;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.microblink.Receipt;
import com.microblink.core.DateTime;
import com.microblink.core.Product;
import com.microblink.core.internal.TasksCompat;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class DuplicatesRepository {

    private final DuplicateSearchService service;

    public DuplicatesRepository() {
        this(new DuplicateSearchServiceImpl());
    }

    private DuplicatesRepository(DuplicateSearchService service) {
        this.service = service;
    }

    public Task<DuplicateSearchResponse> duplicate(
            Executor executor,
            Receipt receipt,
            List<Product> products,
            float merchantConfidence,
            @Nullable Map<String, String> fraudData,
            @Nullable Map<String, String> merchantDetectionResults) {
        // The receipt is read inside the lambda, so its values are taken when the task runs on the
        // executor, not when duplicate() is called.
        return TasksCompat.INSTANCE.call(executor, () -> {
            // purchaseDateTime may be null. Then date and time are passed as null, and
            // parameters() leaves those fields out. Products come from the argument, not from the
            // receipt.
            DateTime dateTime = receipt.purchaseDateTime();
            return service.execute(SearchParameters.newBuilder()
                    .blinkReceiptId(receipt.blinkReceiptId())
                    .phoneNumber(receipt.storePhone())
                    .zipCode(receipt.storeZip())
                    .total(receipt.total())
                    .last4CreditCard(receipt.last4Digits())
                    .time(dateTime != null ? dateTime.time() : null)
                    .transactionId(receipt.transactionId())
                    .cashierId(receipt.cashierId())
                    .merchantName(receipt.merchantName())
                    .registerId(receipt.registerId())
                    .products(products)
                    .date(dateTime != null ? dateTime.date() : null)
                    .fraudData(fraudData)
                    .merchantConfidence(merchantConfidence)
                    .screenFound(receipt.foundScreen())
                    .merchantDetectionResults(merchantDetectionResults)
                    .longTransactionId(receipt.longTransactionId())
                    .build());
        });
    }

}
