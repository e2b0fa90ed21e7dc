/*
 * Declares a graph that hands out a ProductLookup, and a builder that creates it from the app
 * component, the missed-earnings component and a barcode recognizer module.
 */
package com.tornedex.btfe.missingearnings.di;

import com.tornedex.btfe.blinkbase.di.MissedEarningsComponent;
import com.tornedex.btfe.di.component.AppComponent;
import com.tornedex.btfe.missingearnings.service.ProductLookup;

public interface LocationComponent {
  ProductLookup getProductLookup();

  interface Builder {
    LocationComponent create(AppComponent appComponent, MissedEarningsComponent blinkbaseComponent, BarcodeRecognizerModule barcodeRecognizerModule);
  }
}
