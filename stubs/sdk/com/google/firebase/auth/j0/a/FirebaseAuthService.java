// Stand-in for the sign-in SDK's FirebaseAuthService: the client-side face of the auth service,
// one method per binder transaction (listed in the order of their codes), each taking the
// callbacks last. FirebaseAuthServiceProxy implements it.
package com.google.firebase.auth.j0.a;

import com.google.firebase.auth.CredentialParams;
import com.google.firebase.auth.EmailLinkSettings;
import com.google.firebase.auth.GoogleCredentialParams;
import com.google.firebase.auth.PhoneNumberParams;

import gms.internal.firebase.auth.api.model.AccountPinRequest;
import gms.internal.firebase.auth.api.model.AccountProfileRequest;
import gms.internal.firebase.auth.api.model.AppCheckTokenRegistration;
import gms.internal.firebase.auth.api.model.AppCheckTokenRequest;
import gms.internal.firebase.auth.api.model.BlockedStatusRequest;
import gms.internal.firebase.auth.api.model.ConfirmPasswordResetRequest;
import gms.internal.firebase.auth.api.model.DeleteAccountRequest;
import gms.internal.firebase.auth.api.model.DeleteSessionRequest;
import gms.internal.firebase.auth.api.model.EnrollMultiFactorRequest;
import gms.internal.firebase.auth.api.model.LinkWithCredentialRequest;
import gms.internal.firebase.auth.api.model.MultiFactorInfoRequest;
import gms.internal.firebase.auth.api.model.OobCodeInfoRequest;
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

interface FirebaseAuthService {
  void getProvidersByEmail(String str, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void fetchSignInMethods(String str, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void createUserWithPassword(
      PasswordCredentials credentials, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void signInWithGoogleCredential(
      String str,
      GoogleCredentialParams googleCredential,
      FirebaseAuthCallbacks firebaseAuthCallbacks);

  void signInWithEmailAndPassword(
      String str, String str2, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void verifyCustomToken(String str, String str2, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void createCustomToken(String str, String str2, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void signInWithOAuth(String str, String str2, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void getUserByUid(String str, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void revokeAccessToken(String str, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void verifyPasswordResetCode(
      String str, String str2, String str3, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void linkEmailPassword(
      String str, PasswordCredentials credentials, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void getAuthUrl(String str, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void refreshIdToken(String str, String str2, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void getDeviceToken(String str, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void signOutUser(FirebaseAuthCallbacks firebaseAuthCallbacks);

  void checkEmailExists(String str, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void sendEmailVerification(String str, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void sendPasswordResetEmail(String str, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void getAccountStatus(String str, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void resetPasswordWithToken(String str, String str2, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void unlinkProvider(UnlinkProviderRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void signInWithCredential(
      CredentialParams credential, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void linkWithProvider(
      String str, CredentialParams credential, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void signInWithEmailLink(
      String str, EmailLinkSettings settings, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void signInWithCustomToken(
      String str, EmailLinkSettings settings, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void fetchUserByToken(String str, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void sendSignInLinkToEmail(
      String str, EmailLinkSettings settings, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void signInWithPhoneNumber(
      PhoneNumberParams phoneNumber, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void deleteUserSession(DeleteSessionRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void updateTimestamp(TimestampUpdateRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void getAccountProfile(
      AccountProfileRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void setAccountPin(AccountPinRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void linkWithCredential(
      LinkWithCredentialRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void enrollMultiFactor(
      EnrollMultiFactorRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void unenrollMultiFactor(
      UnenrollMultiFactorRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void getSmsCodeStatus(SmsCodeStatusRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void getMultiFactorInfo(
      MultiFactorInfoRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void sendVerificationCode(
      VerificationCodeRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void getTokenForUser(UserTokenRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void confirmPasswordReset(
      ConfirmPasswordResetRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void sendSmsVerification(
      SmsVerificationRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void getOobCodeInfo(OobCodeInfoRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void updateUserEmail(UpdateEmailRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void updateProfileInfo(
      UpdateProfileInfoRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void reauthenticateWithCredential(
      ReauthenticateRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void signInWithPhoneCredential(
      SignInWithPhoneCredentialRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void getRecaptchaParams(
      RecaptchaParamsRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void updatePassword(UpdatePasswordRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void updateUserProfile(
      UpdateUserProfileRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void registerAppCheckToken(
      AppCheckTokenRegistration request, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void deleteUserAccount(DeleteAccountRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void getPublicKeys(PublicKeysRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void getBlockedStatus(BlockedStatusRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void getAppCheckToken(AppCheckTokenRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void setRecaptchaConfig(
      RecaptchaConfigRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void sendRecoveryEmail(RecoveryEmailRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void getSessionInfo(SessionInfoRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void updateEmailAddress(
      UpdateEmailAddressRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void setUserLocale(UserLocaleRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks);

  void getRemoteConfig(RemoteConfigRequest request, FirebaseAuthCallbacks firebaseAuthCallbacks);
}
