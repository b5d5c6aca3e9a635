/*
 * Stand-in for the mobile-money gateways the shop pays through (Tingg, Brij): not the real services.
 * Billing services are not rebuilt here: a payment started through them stays unpaid until a test's own
 * call sets it paid (as if the payer had confirmed it on the phone).
 */
package server;

import java.util.HashMap;
import java.util.Map;

/** The gateways' payment requests, by reference. */
public final class MobileMoney {

    /** One payment request: the reference and the amount; onPaid tells the shop once it is paid. */
    static final class Payment {
        final String ref;
        final String amount;
        final Runnable onPaid;
        boolean paid;
        boolean cancelled;

        Payment(String ref, String amount, Runnable onPaid) {
            this.ref = ref;
            this.amount = amount;
            this.onPaid = onPaid;
        }
    }

    private final Map<String, Payment> payments = new HashMap<>();

    /** Starts an unpaid payment; onPaid is the gateway's notice to the shop once it is paid. */
    Payment start(String ref, String amount, Runnable onPaid) {
        Payment payment = new Payment(ref, amount, onPaid);
        payments.put(ref, payment);
        return payment;
    }

    /** The payment of this reference, or null. */
    Payment find(String ref) {
        return ref == null ? null : payments.get(ref);
    }

    /** For tests: the payer confirms the payment of this reference; the shop is told the first time only. */
    public void setPaid(String ref) {
        Payment payment = payments.get(ref);
        if (payment == null || payment.cancelled) {
            throw new IllegalArgumentException("No open mobile-money payment " + ref);
        }
        if (!payment.paid) {
            payment.paid = true;
            payment.onPaid.run();
        }
    }
}
