/*
 * Gson TypeToken that captures the Moment type for MomentLoadCallback's parsing. The owner field
 * is stored but never read.
 */
package unnamed;

import com.quavario.hongniang.model.Moment;
import com.google.gson.reflect.TypeToken;

class MomentTypeToken extends TypeToken<Moment> {
    final MomentLoadCallback owner;

    MomentTypeToken(MomentLoadCallback owner) {
        super();
        this.owner = owner;
    }
}
