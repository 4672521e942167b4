// Stand-in for the maker's billing: no store, so unpaid until a purchase comes in.
package com.syvara.gu;

import java.util.*;

public class InAppBilling {
    public static ArrayList<String> productSKUs;
    private static final Set<String> purchases = new HashSet<String>();
    private boolean connected = true;

    public InAppBilling(MainGUActivity activity) { }

    public void getProducts(String[] skus) {
        if (connected) {
            Collections.addAll(productSKUs, skus);
        }
    }

    public static void piap(String purchaseData, String dataSignature) { purchases.add(purchaseData); }

    public void close() { connected = false; }
}
