/*
 * Declares a form-encoded POST to "feedback" relative to serverUrl with five text fields; the Void
 * result discards the body, so callbacks see only success or failure.
 */
package app.media.mail;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server's feedback post, sent as form fields.
 */
public interface FeedbackService {
    @FormUrlEncoded
    @POST("feedback")
    Call<Void> postFeedback(@Field("name") String name, @Field("email") String email, @Field("phone") String phone,
            @Field("subject") String subject, @Field("message") String message);
}
