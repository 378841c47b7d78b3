// Stand-in for the sign-in SDK's UserInfoResponse: the backend's answer to a user-info request.
package gms.internal.firebase.auth.api.model;

public class UserInfoResponse {
}
