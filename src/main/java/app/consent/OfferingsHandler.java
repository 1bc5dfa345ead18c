/*
 * Receives the result of a Qonversion offerings request on behalf of one activity and one product
 * slot. On success it walks from the main offering to its product list and takes the product at
 * productIndex. It then writes that product's Qonversion ID into the shared PurchaseState, or null
 * when any step of the chain is missing. On error it ignores the error's contents and hands
 * productIndex back to the owning activity, using kind to pick the activity class and which of its
 * methods to call. onSuccess uses only the holder and onError uses only the owner, so each path
 * depends on a different constructor argument.
 */
package app.consent;

import app.base.BaseActivity;
import app.billing.PurchaseState;
import app.checks.Assertions;
import com.qonversion.android.sdk.dto.QonversionError;
import com.qonversion.android.sdk.dto.offerings.QOffering;
import com.qonversion.android.sdk.dto.offerings.QOfferings;
import com.qonversion.android.sdk.dto.products.QProduct;
import com.qonversion.android.sdk.listeners.QonversionOfferingsCallback;
import com.brararel.lottosrilanka.AdaKotipathi;
import com.brararel.lottosrilanka.DaruDiriSampatha;
import com.brararel.lottosrilanka.DevelopmentFortune;
import com.brararel.lottosrilanka.DhanaNidhanaya;
import com.brararel.lottosrilanka.Govisetha;
import com.brararel.lottosrilanka.JathikaSampatha;
import com.brararel.lottosrilanka.Jayoda;
import com.brararel.lottosrilanka.KotipathiKapruka;
import com.brararel.lottosrilanka.LagnaWasana;
import com.brararel.lottosrilanka.MahajanaSampatha;
import com.brararel.lottosrilanka.MegaPower;
import com.brararel.lottosrilanka.Sasiri;
import com.brararel.lottosrilanka.Shanida;
import com.brararel.lottosrilanka.SuperBall;
import com.brararel.lottosrilanka.SupiriVasana;
import com.brararel.lottosrilanka.VasanaSampatha;

import java.util.List;

/**
 * As a QonversionOfferingsCallback, an instance is given to an offerings request and receives the
 * outcome through onSuccess or onError. All four fields are fixed at construction.
 */
public final class OfferingsHandler implements QonversionOfferingsCallback {
    /**
     * Picks the activity class in onError: values 0 to 14 each have a case, and everything else
     * goes to the VasanaSampatha default. onSuccess switches on it too, but every one of its
     * branches does the same thing.
     */
    public final int kind;
    /**
     * Purchase record whose qonversionId onSuccess overwrites, with null whenever the product
     * cannot be resolved.
     */
    public final PurchaseState holder;
    /**
     * Zero-based position in the main offering's product list on success, and the argument passed
     * back to the activity on error.
     */
    public final int productIndex;
    /**
     * Activity called back from onError. Its class must match kind, since the cast there is
     * unchecked and a mismatch throws ClassCastException.
     */
    public final BaseActivity owner;

    /**
     * The parameter order (state, index, activity, kind) differs from the field order. A caller
     * that swaps the two ints would still compile, but would pick the wrong product and the wrong
     * activity branch.
     */
    public OfferingsHandler(PurchaseState purchaseState, int productIndex, BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.holder = purchaseState;
        this.productIndex = productIndex;
        this.owner = baseActivity;
    }

    /**
     * Handles a failed offerings request. After the null check the error object is not inspected:
     * every branch casts owner to the class kind selects and calls one of its methods with
     * productIndex. The holder is left untouched, so its qonversionId keeps whatever value it had.
     */
    @Override
    public final void onError(QonversionError qonversionError) {
        int kind = this.kind;
        int productIndex = this.productIndex;
        BaseActivity baseActivity = this.owner;
        // For example, kind 6 casts owner to Jayoda and calls fetchProductId(productIndex), while
        // kind 0 casts it to AdaKotipathi and calls getOfferingProductId.
        switch (kind) {
            case 14: {
                // Checks the error argument under the label error; this is the only use the
                // handler makes of it.
                Assertions.checkParameterNotNull(qonversionError, "error");
                int ignored = SupiriVasana.ZERO;
                ((SupiriVasana)baseActivity).getOfferingId(productIndex);
                return;
            }
            case 13: {
                Assertions.checkParameterNotNull(qonversionError, "error");
                int ignored = SuperBall.ZERO;
                ((SuperBall)baseActivity).getOfferingId(productIndex);
                return;
            }
            // Cases 12 to 7, 2 and 1 call getProductId. Cases 6 to 3 call fetchProductId. Cases
            // 14, 13 and default call getOfferingId. Case 0 calls getOfferingProductId.
            case 12: {
                // Shanida's branch, like the others in this range, differs from its neighbours
                // only in the cast target.
                Assertions.checkParameterNotNull(qonversionError, "error");
                int ignored = Shanida.DEFAULT_POSITION;
                ((Shanida)baseActivity).getProductId(productIndex);
                return;
            }
            case 11: {
                Assertions.checkParameterNotNull(qonversionError, "error");
                int ignored = Sasiri.DEFAULT_POSITION;
                ((Sasiri)baseActivity).getProductId(productIndex);
                return;
            }
            case 10: {
                Assertions.checkParameterNotNull(qonversionError, "error");
                int ignored = MegaPower.ZERO;
                ((MegaPower)baseActivity).getProductId(productIndex);
                return;
            }
            case 9: {
                Assertions.checkParameterNotNull(qonversionError, "error");
                int ignored = MahajanaSampatha.ZERO;
                ((MahajanaSampatha)baseActivity).getProductId(productIndex);
                return;
            }
            case 8: {
                Assertions.checkParameterNotNull(qonversionError, "error");
                int ignored = LagnaWasana.ZERO;
                ((LagnaWasana)baseActivity).getProductId(productIndex);
                return;
            }
            case 7: {
                Assertions.checkParameterNotNull(qonversionError, "error");
                int ignored = KotipathiKapruka.ZERO;
                ((KotipathiKapruka)baseActivity).getProductId(productIndex);
                return;
            }
            // Cases 6 to 3 cast to their own activity classes but share the method name
            // fetchProductId, so all four classes must declare it with an int parameter.
            case 6: {
                Assertions.checkParameterNotNull(qonversionError, "error");
                int ignored = Jayoda.DEFAULT_VALUE;
                ((Jayoda)baseActivity).fetchProductId(productIndex);
                return;
            }
            case 5: {
                Assertions.checkParameterNotNull(qonversionError, "error");
                int ignored = JathikaSampatha.DEFAULT_VALUE;
                ((JathikaSampatha)baseActivity).fetchProductId(productIndex);
                return;
            }
            case 4: {
                Assertions.checkParameterNotNull(qonversionError, "error");
                int ignored = Govisetha.ZERO;
                ((Govisetha)baseActivity).fetchProductId(productIndex);
                return;
            }
            case 3: {
                Assertions.checkParameterNotNull(qonversionError, "error");
                int ignored = DhanaNidhanaya.ZERO;
                ((DhanaNidhanaya)baseActivity).fetchProductId(productIndex);
                return;
            }
            case 2: {
                Assertions.checkParameterNotNull(qonversionError, "error");
                int ignored = DevelopmentFortune.baseValue;
                ((DevelopmentFortune)baseActivity).getProductId(productIndex);
                return;
            }
            case 1: {
                Assertions.checkParameterNotNull(qonversionError, "error");
                int ignored = DaruDiriSampatha.baseValue;
                ((DaruDiriSampatha)baseActivity).getProductId(productIndex);
                return;
            }
            // Case 0 is the only one routed to getOfferingProductId.
            case 0: {
                Assertions.checkParameterNotNull(qonversionError, "error");
                int ignored = AdaKotipathi.defaultTokenFlag;
                ((AdaKotipathi)baseActivity).getOfferingProductId(productIndex);
                return;
            }
            // Any kind outside 0 to 14 is treated as VasanaSampatha. Unless the owner really is
            // one, a wrong kind surfaces here as a ClassCastException.
            default: {
                Assertions.checkParameterNotNull(qonversionError, "error");
                int ignored = VasanaSampatha.INITIAL_VALUE;
                ((VasanaSampatha)baseActivity).getOfferingId(productIndex);
            }
        }
    }

    /**
     * Stores the Qonversion ID of the chosen product. The sixteen branches are identical, so kind
     * has no effect on this path; only productIndex and the holder matter.
     */
    @Override
    public final void onSuccess(QOfferings offerings) {
        // Declared once above the switch and assigned in every branch before being copied into the
        // holder.
        String qonversionId;
        int kind = this.kind;
        int productIndex = this.productIndex;
        PurchaseState purchaseState = this.holder;
        // Each case below repeats the same lookup; editing one without the others would make the
        // result depend on kind.
        switch (kind) {
            case 14: {
                // Rejects a null offerings object before getMain is called on it.
                Assertions.checkParameterNotNull(offerings, "offerings");
                // getMain can return null. Each later step checks the one before it, so a missing
                // main offering or product list yields a null ID instead of an exception.
                QOffering main = offerings.getMain();
                List<QProduct> products = main == null ? null : main.getProducts();
                // Only nulls are guarded: a productIndex that is negative, or not less than the
                // list size, makes get throw IndexOutOfBoundsException, and the holder is then
                // left unchanged. With products [A, B] and productIndex 1, product is B.
                QProduct product = products == null ? null : products.get(productIndex);
                // A product whose getQonversionID returns null also stores null, the same result
                // as a missing offering.
                qonversionId = product == null ? null : product.getQonversionID();
                // The assignment always runs once the lookup finishes, so a result with no usable
                // product replaces any earlier ID in the holder with null.
                purchaseState.qonversionId = qonversionId;
                return;
            }
            case 13: {
                Assertions.checkParameterNotNull(offerings, "offerings");
                QOffering main = offerings.getMain();
                List<QProduct> products = main == null ? null : main.getProducts();
                QProduct product = products == null ? null : products.get(productIndex);
                qonversionId = product == null ? null : product.getQonversionID();
                purchaseState.qonversionId = qonversionId;
                return;
            }
            case 12: {
                Assertions.checkParameterNotNull(offerings, "offerings");
                QOffering main = offerings.getMain();
                List<QProduct> products = main == null ? null : main.getProducts();
                QProduct product = products == null ? null : products.get(productIndex);
                qonversionId = product == null ? null : product.getQonversionID();
                purchaseState.qonversionId = qonversionId;
                return;
            }
            case 11: {
                Assertions.checkParameterNotNull(offerings, "offerings");
                QOffering main = offerings.getMain();
                List<QProduct> products = main == null ? null : main.getProducts();
                QProduct product = products == null ? null : products.get(productIndex);
                qonversionId = product == null ? null : product.getQonversionID();
                purchaseState.qonversionId = qonversionId;
                return;
            }
            case 10: {
                Assertions.checkParameterNotNull(offerings, "offerings");
                QOffering main = offerings.getMain();
                List<QProduct> products = main == null ? null : main.getProducts();
                QProduct product = products == null ? null : products.get(productIndex);
                qonversionId = product == null ? null : product.getQonversionID();
                purchaseState.qonversionId = qonversionId;
                return;
            }
            case 9: {
                Assertions.checkParameterNotNull(offerings, "offerings");
                QOffering main = offerings.getMain();
                List<QProduct> products = main == null ? null : main.getProducts();
                QProduct product = products == null ? null : products.get(productIndex);
                qonversionId = product == null ? null : product.getQonversionID();
                purchaseState.qonversionId = qonversionId;
                return;
            }
            case 8: {
                Assertions.checkParameterNotNull(offerings, "offerings");
                QOffering main = offerings.getMain();
                List<QProduct> products = main == null ? null : main.getProducts();
                QProduct product = products == null ? null : products.get(productIndex);
                qonversionId = product == null ? null : product.getQonversionID();
                purchaseState.qonversionId = qonversionId;
                return;
            }
            case 7: {
                Assertions.checkParameterNotNull(offerings, "offerings");
                QOffering main = offerings.getMain();
                List<QProduct> products = main == null ? null : main.getProducts();
                QProduct product = products == null ? null : products.get(productIndex);
                qonversionId = product == null ? null : product.getQonversionID();
                purchaseState.qonversionId = qonversionId;
                return;
            }
            // Case 6 reads the same main offering as every other case; the activity class tied to
            // this kind plays no part on success.
            case 6: {
                Assertions.checkParameterNotNull(offerings, "offerings");
                QOffering main = offerings.getMain();
                List<QProduct> products = main == null ? null : main.getProducts();
                QProduct product = products == null ? null : products.get(productIndex);
                qonversionId = product == null ? null : product.getQonversionID();
                purchaseState.qonversionId = qonversionId;
                return;
            }
            case 5: {
                Assertions.checkParameterNotNull(offerings, "offerings");
                QOffering main = offerings.getMain();
                List<QProduct> products = main == null ? null : main.getProducts();
                QProduct product = products == null ? null : products.get(productIndex);
                qonversionId = product == null ? null : product.getQonversionID();
                purchaseState.qonversionId = qonversionId;
                return;
            }
            case 4: {
                Assertions.checkParameterNotNull(offerings, "offerings");
                QOffering main = offerings.getMain();
                List<QProduct> products = main == null ? null : main.getProducts();
                QProduct product = products == null ? null : products.get(productIndex);
                qonversionId = product == null ? null : product.getQonversionID();
                purchaseState.qonversionId = qonversionId;
                return;
            }
            case 3: {
                Assertions.checkParameterNotNull(offerings, "offerings");
                QOffering main = offerings.getMain();
                List<QProduct> products = main == null ? null : main.getProducts();
                QProduct product = products == null ? null : products.get(productIndex);
                qonversionId = product == null ? null : product.getQonversionID();
                purchaseState.qonversionId = qonversionId;
                return;
            }
            case 2: {
                Assertions.checkParameterNotNull(offerings, "offerings");
                QOffering main = offerings.getMain();
                List<QProduct> products = main == null ? null : main.getProducts();
                QProduct product = products == null ? null : products.get(productIndex);
                qonversionId = product == null ? null : product.getQonversionID();
                purchaseState.qonversionId = qonversionId;
                return;
            }
            case 1: {
                Assertions.checkParameterNotNull(offerings, "offerings");
                QOffering main = offerings.getMain();
                List<QProduct> products = main == null ? null : main.getProducts();
                QProduct product = products == null ? null : products.get(productIndex);
                qonversionId = product == null ? null : product.getQonversionID();
                purchaseState.qonversionId = qonversionId;
                return;
            }
            // Case 0 behaves the same as the others here, unlike in onError, where it alone calls
            // getOfferingProductId.
            case 0: {
                Assertions.checkParameterNotNull(offerings, "offerings");
                QOffering main = offerings.getMain();
                List<QProduct> products = main == null ? null : main.getProducts();
                QProduct product = products == null ? null : products.get(productIndex);
                qonversionId = product == null ? null : product.getQonversionID();
                purchaseState.qonversionId = qonversionId;
                return;
            }
            // The default branch covers any other kind and performs the same lookup. It ends
            // without a return because it is the last statement of the switch.
            default: {
                Assertions.checkParameterNotNull(offerings, "offerings");
                QOffering main = offerings.getMain();
                List<QProduct> products = main == null ? null : main.getProducts();
                QProduct product = products == null ? null : products.get(productIndex);
                qonversionId = product == null ? null : product.getQonversionID();
                // As in every branch, the stored value comes only from offerings and productIndex,
                // never from the owner activity.
                purchaseState.qonversionId = qonversionId;
            }
        }
    }
}
