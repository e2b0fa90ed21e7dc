/*
 * Checks JSON reading with two Gson setups. One has only RefereeRedemptionStatusDeserializer
 * registered; the other is the Gson that NetworkModule.provideGson builds for app responses. The
 * first test expects a known wire status to map to its enum value and an unrecognised one to yield
 * null. The others check three things in the app Gson: it keeps a feed item whose expirationDate
 * is null, it supplies zeroed Metadata when the key is absent, and it parses offsets written
 * without a colon.
 */
package com.tornedex.btfe.network.gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tornedex.btfe.di.module.NetworkModule;
import com.tornedex.btfe.models.MyEarningsActivity;
import com.tornedex.btfe.models.RedemptionStatus2;
import com.tornedex.btfe.models.RefereeRedemptionStatus;
import com.tornedex.btfe.models.feed.FeedBonus;
import com.tornedex.btfe.network.response.Metadata;
import com.tornedex.btfe.network.response.feed.OffersFeedResponse;
import java.time.Instant;
import java.util.Date;
import org.junit.Test;

/** A referee's status is read from its wire value; an entry whose status is unknown is dropped. */
public class RefereeRedemptionStatusDeserializerTest {
    /**
     * Registered for RefereeRedemptionStatus only, so the first test runs the deserializer on its
     * own, without the app's other adapters.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(RefereeRedemptionStatus.class, new RefereeRedemptionStatusDeserializer())
            .create();

    @Test
    public void readsKnownStatusesAndDropsUnknownOnes() {
        RefereeRedemptionStatus status = gson.fromJson(
                "{\"name\":\"Sam\",\"id\":\"r1\",\"status\":\"BonusAvailable\"}", RefereeRedemptionStatus.class);
        assertEquals(RedemptionStatus2.BONUS_AVAILABLE, status.getStatus());
        assertEquals("Sam", status.getRefereeName());

        // "Sent" is not a mapped status, so the whole object reads as null rather than throwing;
        // that is how an unknown entry is dropped.
        assertNull(gson.fromJson("{\"name\":\"Sam\",\"id\":\"r1\",\"status\":\"Sent\"}", RefereeRedemptionStatus.class));
    }

    /** The Gson the app's NetworkModule builds for every response. */
    private final Gson appGson = new NetworkModule().provideGson();

    @Test
    public void appGsonReadsANullDateAndAMissingMetadata() {
        OffersFeedResponse offers = appGson.fromJson("{\"items\":[{\"type\":\"FeaturedBonus\",\"payload\":{\"id\":\"o1\","
                + "\"title\":\"Cereal\",\"detail\":\"Buy 2\",\"image\":\"o1.png\",\"expiring\":false,\"expirationDate\":null,"
                + "\"finePrint\":\"Limit 1\"}}],\"metadata\":{\"count\":1,\"page\":0,\"totalCount\":1,\"totalPages\":1}}",
                OffersFeedResponse.class);
        // The cast checks that the item came back as the featured-bonus subtype named by its
        // "type" field.
        FeedBonus.FeaturedBonus offer = (FeedBonus.FeaturedBonus) offers.getItems().get(0);
        assertNotNull("the offer with a null expirationDate was dropped", offer);
        assertNull(offer.getExpirationDate());
        assertEquals("Limit 1", offer.getFinePrint());

        // A body with no metadata key yields Metadata(0, 0, 0, 0) rather than null.
        assertEquals(new Metadata(0, 0, 0, 0), appGson.fromJson("{\"items\":[]}", MyEarningsActivity.class).getMetadata());
    }

    @Test
    public void appGsonReadsDatesWithCompactOffsets() {
        // 03:04:05 at +0530 is 21:34:05 UTC on the previous day, which the first assertion
        // expects; +0000 leaves the clock time as written.
        Date[] dates = appGson.fromJson("[\"2024-01-02T03:04:05.000+0530\",\"2024-01-02T03:04:05.000+0000\"]", Date[].class);
        assertEquals(Instant.parse("2024-01-01T21:34:05Z"), dates[0].toInstant());
        assertEquals(Instant.parse("2024-01-02T03:04:05Z"), dates[1].toInstant());
    }
}
