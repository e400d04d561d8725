/*
 * One row of the conversation list. A row holds a conversation, a native ad, or a bare type such
 * as RATE_US. Each constructor fixes the type, and only the payload matching that type is filled.
 */
package com.fenranex.onlinedating.views.conversation.list;

import com.fenranex.onlinedating.base.ads.nativead.NativeAd;
import com.fenranex.onlinedating.models.Conversation;

public class ConversationListItem {
  public enum Type {
    CONVERSATION,
    NATIVE_AD,
    RATE_US
  }

  private Type type;
  private NativeAd nativeAd;
  private Conversation conversation;

  public ConversationListItem(Conversation conversation) {
    this.conversation = conversation;
    this.type = Type.CONVERSATION;
  }

  public ConversationListItem(NativeAd nativeAd) {
    this.nativeAd = nativeAd;
    this.type = Type.NATIVE_AD;
  }

  /**
   * For rows without a payload. Both payload fields stay null until setConversation fills one, and
   * that call does not change the type.
   */
  public ConversationListItem(Type type) {
    this.type = type;
  }

  public Conversation getConversation() {
    return conversation;
  }

  public NativeAd getNativeAd() {
    return nativeAd;
  }

  public Type getType() {
    return type;
  }

  public void setConversation(Conversation conversation) {
    this.conversation = conversation;
  }
}
