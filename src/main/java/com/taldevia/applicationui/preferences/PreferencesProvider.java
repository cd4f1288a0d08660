/*
 * Gives key-value and stored-login preference operations, where each read delivers its result
 * through a CallBack and not as a return value.
 */
package com.taldevia.applicationui.preferences;

import com.taldevia.datatype.email.Email;
import com.taldevia.lang.callback.CallBack;

public interface PreferencesProvider {
  void set(String aKey, String value);

  void get(String aKey, CallBack<String> aCallBack);

  void remove(String aKey);

  void isUserKeepConnected(CallBack<Boolean> aCallBack);

  void setUserKeepConnected(boolean aKeepConnected);

  void getUserLogin(CallBack<Email> aCallBack);

  void setUserLogin(Email login);

  void getUserPassword(CallBack<String> aCallBack);

  void setUserPassword(String secret);
}
