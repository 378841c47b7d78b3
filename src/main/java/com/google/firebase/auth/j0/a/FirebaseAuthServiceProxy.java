/*
 * Client-side Binder proxy that turns each auth operation into exactly one remote transaction on
 * the interface named in the constructor. Every method follows the same path: take a parcel from
 * the base class, write its arguments in declared order, write the callbacks binder last, then
 * pass the parcel to sendTransaction with a fixed integer code. No method returns anything, so
 * outcomes reach the caller only through the FirebaseAuthCallbacks object, which is marshalled as
 * a binder. The class keeps no state of its own, and no two methods share a transaction code.
 */
package com.google.firebase.auth.j0.a;

import android.os.IBinder;
import android.os.Parcel;

import com.google.firebase.auth.CredentialParams;
import com.google.firebase.auth.EmailLinkSettings;
import com.google.firebase.auth.GoogleCredentialParams;
import com.google.firebase.auth.PhoneNumberParams;

import gms.internal.firebase.auth.api.model.AccountPinRequest;
import gms.internal.firebase.auth.api.model.AccountProfileRequest;
import gms.internal.firebase.auth.api.model.AppCheckTokenRegistration;
import gms.internal.firebase.auth.api.model.AppCheckTokenRequest;
import gms.internal.firebase.auth.api.model.BaseBinderProxy;
import gms.internal.firebase.auth.api.model.BlockedStatusRequest;
import gms.internal.firebase.auth.api.model.ConfirmPasswordResetRequest;
import gms.internal.firebase.auth.api.model.DeleteAccountRequest;
import gms.internal.firebase.auth.api.model.DeleteSessionRequest;
import gms.internal.firebase.auth.api.model.EnrollMultiFactorRequest;
import gms.internal.firebase.auth.api.model.LinkWithCredentialRequest;
import gms.internal.firebase.auth.api.model.MultiFactorInfoRequest;
import gms.internal.firebase.auth.api.model.OobCodeInfoRequest;
import gms.internal.firebase.auth.api.model.ParcelHelper;
import gms.internal.firebase.auth.api.model.PasswordCredentials;
import gms.internal.firebase.auth.api.model.PublicKeysRequest;
import gms.internal.firebase.auth.api.model.ReauthenticateRequest;
import gms.internal.firebase.auth.api.model.RecaptchaConfigRequest;
import gms.internal.firebase.auth.api.model.RecaptchaParamsRequest;
import gms.internal.firebase.auth.api.model.RecoveryEmailRequest;
import gms.internal.firebase.auth.api.model.RemoteConfigRequest;
import gms.internal.firebase.auth.api.model.SessionInfoRequest;
import gms.internal.firebase.auth.api.model.SignInWithPhoneCredentialRequest;
import gms.internal.firebase.auth.api.model.SmsCodeStatusRequest;
import gms.internal.firebase.auth.api.model.SmsVerificationRequest;
import gms.internal.firebase.auth.api.model.TimestampUpdateRequest;
import gms.internal.firebase.auth.api.model.UnenrollMultiFactorRequest;
import gms.internal.firebase.auth.api.model.UnlinkProviderRequest;
import gms.internal.firebase.auth.api.model.UpdateEmailAddressRequest;
import gms.internal.firebase.auth.api.model.UpdateEmailRequest;
import gms.internal.firebase.auth.api.model.UpdatePasswordRequest;
import gms.internal.firebase.auth.api.model.UpdateProfileInfoRequest;
import gms.internal.firebase.auth.api.model.UpdateUserProfileRequest;
import gms.internal.firebase.auth.api.model.UserLocaleRequest;
import gms.internal.firebase.auth.api.model.UserTokenRequest;
import gms.internal.firebase.auth.api.model.VerificationCodeRequest;

/**
 * Final class with final methods: the argument layout and code in each method are the entire
 * contract with the service, which reads each parcel in the same sequence it was written. Codes 1
 * through 29 are each used once; 101 to 135 are used except 110, 118 and 125, which no method here
 * sends.
 */
public final class FirebaseAuthServiceProxy extends BaseBinderProxy implements FirebaseAuthService {
  /**
   * Package-private, so only code in this package wraps a raw IBinder in this proxy. The interface
   * descriptor is fixed here, so every transaction below goes to the same remote interface.
   */
  FirebaseAuthServiceProxy(IBinder iBinder) {
    super(iBinder, "com.google.firebase.auth.api.internal.IFirebaseAuthService");
  }

  @Override
  public final void linkWithCredential(
      LinkWithCredentialRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Parcel for code 105 holds the request parcelable and then the callbacks binder. Swapping
    // these two writes would make the service misread the call.
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, request);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(105, parcel);
  }

  @Override
  public final void signInWithPhoneCredential(
      SignInWithPhoneCredentialRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Same two-slot layout as linkWithCredential. Only the code, 120, tells the service which
    // operation this is.
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, request);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(120, parcel);
  }

  @Override
  public final void sendEmailVerification(String str, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // One string, then the binder. Parcel.writeString accepts null and marshals it as a null
    // marker, so a null argument reaches the service as null.
    Parcel parcel = obtainParcel();
    parcel.writeString(str);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(18, parcel);
  }

  @Override
  public final void sendPasswordResetEmail(String str, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Identical layout to sendEmailVerification; codes 18 and 19 are the only difference. Mixing
    // them up would run the other operation with no error on this side.
    Parcel parcel = obtainParcel();
    parcel.writeString(str);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(19, parcel);
  }

  @Override
  public final void reauthenticateWithCredential(
      ReauthenticateRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Request, then binder, under code 119. Errors from this operation can only be seen through
    // the callbacks, since nothing is returned here.
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, request);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(119, parcel);
  }

  @Override
  public final void fetchSignInMethods(String str, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 2 with a single string. getProvidersByEmail has the same shape under code 1, so the
    // code alone separates the two.
    Parcel parcel = obtainParcel();
    parcel.writeString(str);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(2, parcel);
  }

  @Override
  public final void getRecaptchaParams(
      RecaptchaParamsRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // The request goes through ParcelHelper rather than straight onto the Parcel, as in every
    // method here that sends a request object.
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, request);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(121, parcel);
  }

  @Override
  public final void updateProfileInfo(
      UpdateProfileInfoRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 117 sits near updateUserEmail's 116 and getOobCodeInfo's 115. An off-by-one slip would
    // still send a valid call, just the wrong one.
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, request);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(117, parcel);
  }

  @Override
  public final void deleteUserAccount(
      DeleteAccountRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Only the request and the binder are written under code 126, so any further detail for the
    // deletion must travel inside the request object.
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, request);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(126, parcel);
  }

  @Override
  public final void checkEmailExists(String str, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // The string is written as given under code 17; the method neither checks nor alters it first.
    Parcel parcel = obtainParcel();
    parcel.writeString(str);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(17, parcel);
  }

  @Override
  public final void verifyPasswordResetCode(
      String str, String str2, String str3, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Three strings back to back, then the binder. The service sees only positions, not names, so
    // callers must pass str, str2 and str3 in exactly this order for code 11.
    Parcel parcel = obtainParcel();
    parcel.writeString(str);
    parcel.writeString(str2);
    parcel.writeString(str3);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(11, parcel);
  }

  @Override
  public final void updateUserEmail(
      UpdateEmailRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 116 carries an UpdateEmailRequest. updateEmailAddress sends a different request type
    // under code 133.
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, request);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(116, parcel);
  }

  @Override
  public final void revokeAccessToken(String str, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 10 carries only the string and the binder.
    Parcel parcel = obtainParcel();
    parcel.writeString(str);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(10, parcel);
  }

  @Override
  public final void getPublicKeys(
      PublicKeysRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Request, then binder, under code 127.
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, request);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(127, parcel);
  }

  @Override
  public final void sendSmsVerification(
      SmsVerificationRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 114 sends the SMS request object. sendVerificationCode uses a separate request type
    // under code 111.
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, request);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(114, parcel);
  }

  @Override
  public final void unlinkProvider(
      UnlinkProviderRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 22 with the unlink request followed by the binder.
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, request);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(22, parcel);
  }

  @Override
  public final void signInWithCredential(
      CredentialParams credential, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 23 sends only the CredentialParams. linkWithProvider writes the same type under code
    // 24, but puts a string in front of it.
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, credential);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(23, parcel);
  }

  @Override
  public final void getOobCodeInfo(
      OobCodeInfoRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 115: request parcelable, then binder.
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, request);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(115, parcel);
  }

  @Override
  public final void registerAppCheckToken(
      AppCheckTokenRegistration request, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Registration goes out under code 124. getAppCheckToken uses its own request type under code
    // 129.
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, request);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(124, parcel);
  }

  @Override
  public final void getAccountProfile(
      AccountProfileRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 103 with the profile request and the binder.
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, request);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(103, parcel);
  }

  @Override
  public final void updatePassword(
      UpdatePasswordRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 122; the request object is the only payload besides the callbacks.
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, request);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(122, parcel);
  }

  @Override
  public final void createUserWithPassword(
      PasswordCredentials credentials, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 3 sends the PasswordCredentials by themselves. linkEmailPassword sends the same type
    // under code 12, preceded by a string.
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, credentials);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(3, parcel);
  }

  @Override
  public final void sendRecoveryEmail(
      RecoveryEmailRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Request, then binder, under code 131.
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, request);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(131, parcel);
  }

  @Override
  public final void confirmPasswordReset(
      ConfirmPasswordResetRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 113 sends a request object. resetPasswordWithToken (21) and verifyPasswordResetCode
    // (11) send plain strings instead.
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, request);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(113, parcel);
  }

  @Override
  public final void getTokenForUser(
      UserTokenRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 112 with the token request and the binder.
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, request);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(112, parcel);
  }

  @Override
  public final void setAccountPin(
      AccountPinRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 104: request parcelable, then binder.
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, request);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(104, parcel);
  }

  @Override
  public final void signInWithEmailAndPassword(
      String str, String str2, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Worked layout for code 5: str, then str2, then the callbacks binder. A call with ("a", "b",
    // cb) puts "a" in the first string slot and "b" in the second, and that position is all the
    // service has to go on.
    Parcel parcel = obtainParcel();
    parcel.writeString(str);
    parcel.writeString(str2);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(5, parcel);
  }

  @Override
  public final void updateEmailAddress(
      UpdateEmailAddressRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 133 with its own request type; unrelated on the wire to updateUserEmail's 116.
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, request);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(133, parcel);
  }

  @Override
  public final void getRemoteConfig(
      RemoteConfigRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 135, the highest code this class sends.
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, request);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(135, parcel);
  }

  @Override
  public final void signInWithEmailLink(
      String str, EmailLinkSettings settings, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Mixed layout for code 25: string, then EmailLinkSettings parcelable, then binder. The string
    // has to be written before the parcelable.
    Parcel parcel = obtainParcel();
    parcel.writeString(str);
    ParcelHelper.writeParcelable(parcel, settings);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(25, parcel);
  }

  @Override
  public final void sendSignInLinkToEmail(
      String str, EmailLinkSettings settings, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Same three-slot layout as signInWithEmailLink, sent as code 28.
    Parcel parcel = obtainParcel();
    parcel.writeString(str);
    ParcelHelper.writeParcelable(parcel, settings);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(28, parcel);
  }

  @Override
  public final void verifyCustomToken(
      String str, String str2, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 6 with two strings in argument order.
    Parcel parcel = obtainParcel();
    parcel.writeString(str);
    parcel.writeString(str2);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(6, parcel);
  }

  @Override
  public final void resetPasswordWithToken(
      String str, String str2, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 21 with two strings in argument order, then the binder.
    Parcel parcel = obtainParcel();
    parcel.writeString(str);
    parcel.writeString(str2);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(21, parcel);
  }

  @Override
  public final void getProvidersByEmail(String str, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 1, the lowest code this class sends; the layout matches fetchSignInMethods.
    Parcel parcel = obtainParcel();
    parcel.writeString(str);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(1, parcel);
  }

  @Override
  public final void signOutUser(FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // The only method that writes no arguments: the parcel for code 16 holds just the callbacks
    // binder.
    Parcel parcel = obtainParcel();
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(16, parcel);
  }

  @Override
  public final void sendVerificationCode(
      VerificationCodeRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 111, request then binder.
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, request);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(111, parcel);
  }

  @Override
  public final void fetchUserByToken(String str, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 27 with one string.
    Parcel parcel = obtainParcel();
    parcel.writeString(str);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(27, parcel);
  }

  @Override
  public final void signInWithCustomToken(
      String str, EmailLinkSettings settings, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Same layout as signInWithEmailLink (string, EmailLinkSettings, binder), sent as code 26.
    // Codes 25, 26 and 28 differ only in their code.
    Parcel parcel = obtainParcel();
    parcel.writeString(str);
    ParcelHelper.writeParcelable(parcel, settings);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(26, parcel);
  }

  @Override
  public final void refreshIdToken(
      String str, String str2, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 14 with two strings in argument order.
    Parcel parcel = obtainParcel();
    parcel.writeString(str);
    parcel.writeString(str2);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(14, parcel);
  }

  @Override
  public final void setUserLocale(
      UserLocaleRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 134: locale request, then binder.
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, request);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(134, parcel);
  }

  @Override
  public final void linkEmailPassword(
      String str, PasswordCredentials credentials, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 12: the string goes first, then the PasswordCredentials parcelable, then the binder.
    Parcel parcel = obtainParcel();
    parcel.writeString(str);
    ParcelHelper.writeParcelable(parcel, credentials);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(12, parcel);
  }

  @Override
  public final void getSessionInfo(
      SessionInfoRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 132, request then binder.
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, request);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(132, parcel);
  }

  @Override
  public final void setRecaptchaConfig(
      RecaptchaConfigRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 130 with the reCAPTCHA config request.
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, request);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(130, parcel);
  }

  @Override
  public final void getMultiFactorInfo(
      MultiFactorInfoRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 109, request then binder.
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, request);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(109, parcel);
  }

  @Override
  public final void signInWithGoogleCredential(
      String str,
      GoogleCredentialParams googleCredential,
      FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 4: the string first, then the GoogleCredentialParams parcelable, then the binder.
    Parcel parcel = obtainParcel();
    parcel.writeString(str);
    ParcelHelper.writeParcelable(parcel, googleCredential);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(4, parcel);
  }

  @Override
  public final void getAuthUrl(String str, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 13 with one string.
    Parcel parcel = obtainParcel();
    parcel.writeString(str);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(13, parcel);
  }

  @Override
  public final void updateTimestamp(
      TimestampUpdateRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 102, request then binder.
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, request);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(102, parcel);
  }

  @Override
  public final void getDeviceToken(String str, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 15 with one string.
    Parcel parcel = obtainParcel();
    parcel.writeString(str);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(15, parcel);
  }

  @Override
  public final void updateUserProfile(
      UpdateUserProfileRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 123 carries an UpdateUserProfileRequest. updateProfileInfo sends a different type under
    // code 117.
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, request);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(123, parcel);
  }

  @Override
  public final void signInWithPhoneNumber(
      PhoneNumberParams phoneNumber, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 29 sends the PhoneNumberParams alone. signInWithPhoneCredential uses a request type
    // under code 120.
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, phoneNumber);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(29, parcel);
  }

  @Override
  public final void getSmsCodeStatus(
      SmsCodeStatusRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 108, request then binder.
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, request);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(108, parcel);
  }

  @Override
  public final void createCustomToken(
      String str, String str2, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 7 with two strings in argument order, the same shape as verifyCustomToken's code 6.
    Parcel parcel = obtainParcel();
    parcel.writeString(str);
    parcel.writeString(str2);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(7, parcel);
  }

  @Override
  public final void deleteUserSession(
      DeleteSessionRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 101, the lowest of the request-object codes.
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, request);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(101, parcel);
  }

  @Override
  public final void getAccountStatus(String str, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 20 with one string.
    Parcel parcel = obtainParcel();
    parcel.writeString(str);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(20, parcel);
  }

  @Override
  public final void linkWithProvider(
      String str, CredentialParams credential, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 24: string, then CredentialParams, then binder.
    Parcel parcel = obtainParcel();
    parcel.writeString(str);
    ParcelHelper.writeParcelable(parcel, credential);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(24, parcel);
  }

  @Override
  public final void getUserByUid(String str, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 9 with one string.
    Parcel parcel = obtainParcel();
    parcel.writeString(str);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(9, parcel);
  }

  @Override
  public final void signInWithOAuth(
      String str, String str2, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 8 with two strings in argument order.
    Parcel parcel = obtainParcel();
    parcel.writeString(str);
    parcel.writeString(str2);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(8, parcel);
  }

  @Override
  public final void getAppCheckToken(
      AppCheckTokenRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 129, request then binder.
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, request);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(129, parcel);
  }

  @Override
  public final void enrollMultiFactor(
      EnrollMultiFactorRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Enrolling uses code 106 and unenrolling uses code 107, each with its own request type.
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, request);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(106, parcel);
  }

  @Override
  public final void unenrollMultiFactor(
      UnenrollMultiFactorRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, request);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(107, parcel);
  }

  @Override
  public final void getBlockedStatus(
      BlockedStatusRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks) {
    // Code 128, request then binder, with the same two-slot shape as the other request-object
    // methods.
    Parcel parcel = obtainParcel();
    ParcelHelper.writeParcelable(parcel, request);
    ParcelHelper.writeBinder(parcel, firebaseAuthCallbacks);
    sendTransaction(128, parcel);
  }
}
