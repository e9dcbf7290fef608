/*
 * Gson type token for List<MemberSummary>, used by MemberListCallback; its owner field is only
 * stored.
 */
package unnamed;

import com.quavario.hongniang.model.MemberSummary;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MemberListTypeToken extends TypeToken<List<MemberSummary>> {
  final MemberListCallback owner;

  MemberListTypeToken(MemberListCallback owner) {
    this.owner = owner;
  }
}
