package com.microblink;

import androidx.annotation.Nullable;

import com.microblink.core.Product;

import java.util.Comparator;

/**
 * Compares line numbers for input Products.
 */

public class LineNumberComparator implements Comparator<Product> {
  /**
   * Orders products by ascending line. A null first argument sorts first; otherwise a null second
   * argument sorts last.
   */
  @Override
  public int compare(@Nullable Product product, @Nullable Product lineNumberProduct) {
    if (product == null) {
      return -1;
    }

    if (lineNumberProduct == null) {
      return 1;
    }

    return product.line() - lineNumberProduct.line();
  }
}
