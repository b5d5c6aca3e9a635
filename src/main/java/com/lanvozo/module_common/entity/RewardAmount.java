/*
 * Holds a reward amount and reports zero instead of null when none was set.
 */
package com.lanvozo.module_common.entity;

import java.math.BigDecimal;

public class RewardAmount {

    private BigDecimal amount;

    public BigDecimal getAmount() {
        return amount==null? BigDecimal.ZERO:amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }
}
