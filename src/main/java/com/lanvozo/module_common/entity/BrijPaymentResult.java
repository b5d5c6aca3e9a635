package com.lanvozo.module_common.entity;

import java.io.Serializable;

/**
 * Payment reference handed to the wait-payment screen as a Serializable route extra.
 */
public class BrijPaymentResult implements Serializable {
    private String transactionId;
    private String amount;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
