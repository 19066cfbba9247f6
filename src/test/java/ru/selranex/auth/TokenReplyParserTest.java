package ru.selranex.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;
import ru.selranex.auth.data.utils.ParserKt;
import ru.selranex.auth.domain.entity.TokenReplyErrorCode;
import ru.selranex.auth.domain.entity.TokenReplyResult;

/** The rules by which a reply of the token server (/2.1/oauth/token) becomes a session or an error. */
@RunWith(RobolectricTestRunner.class)
public class TokenReplyParserTest {

    private static final MediaType JSON = MediaType.get("application/json");

    private static TokenReplyResult ok(String body) {
        return ParserKt.parseTokenReply(Response.success(ResponseBody.create(body, JSON)));
    }

    private static TokenReplyResult.SessionResponseError error(TokenReplyResult result) {
        return (TokenReplyResult.SessionResponseError) result;
    }

    @Test
    public void aCompleteReplyIsASessionExpiringAtAnAbsoluteTime() {
        long before = System.currentTimeMillis() / 1000;
        TokenReplyResult.Session session = (TokenReplyResult.Session)
                ok("{\"access_token\":\"a1\",\"refresh_token\":\"r1\",\"expires_in\":3600}");
        assertEquals("a1", session.getAccessToken());
        assertEquals("r1", session.getRefreshToken());
        assertTrue(session.getExpiresIn() >= before + 3600 && session.getExpiresIn() <= before + 3601);
    }

    @Test
    public void errorRepliesAreSortedByCause() {
        TokenReplyResult.SessionResponseError oauth = error(ParserKt.parseTokenReply(Response.error(400,
                ResponseBody.create("{\"error\":\"invalid_grant\",\"error_description\":\"expired\"}", JSON))));
        assertEquals(TokenReplyErrorCode.OAUTH2_ERROR, oauth.getErrorCode());
        assertEquals("invalid_grant", oauth.getOauth2ErrorType());

        assertEquals(TokenReplyErrorCode.EMPTY_RESPONSE_BODY, error(ok("  ")).getErrorCode());
        assertEquals(TokenReplyErrorCode.INVALID_JSON_FORMAT, error(ok("<html>")).getErrorCode());
        assertEquals(TokenReplyErrorCode.MISSING_EXPECTED_FIELDS, error(ok("{}")).getErrorCode());
        TokenReplyResult.SessionResponseError partial = error(ok("{\"error\":\"server_error\"}"));
        assertEquals(TokenReplyErrorCode.OAUTH2_ERROR_MISSING_FIELDS, partial.getErrorCode());
        assertNull(partial.getOauth2ErrorType());
        assertEquals(TokenReplyErrorCode.REFRESH_TOKEN_MISSING_OR_INVALID, error(ok("{\"access_token\":\"a\"}")).getErrorCode());
        assertEquals(TokenReplyErrorCode.EXPIRES_IN_MISSING_OR_INVALID,
                error(ok("{\"access_token\":\"a\",\"refresh_token\":\"r\",\"expires_in\":0}")).getErrorCode());
    }
}
