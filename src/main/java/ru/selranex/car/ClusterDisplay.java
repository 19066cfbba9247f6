package ru.selranex.car;

import androidx.car.app.CarContext;
import androidx.car.app.navigation.NavigationManager;
import androidx.car.app.navigation.model.Destination;
import androidx.car.app.navigation.model.Step;
import androidx.car.app.navigation.model.TravelEstimate;
import androidx.car.app.navigation.model.Trip;

import org.json.JSONException;
import org.json.JSONObject;

import ru.selranex.car.templates.NavigationHelper;

/**
 * The trip shown on the car's cluster and heads-up displays, from the native part's navigation
 * state: the next maneuver (the keys of the navigation template), its estimate, the destination
 * ("DestinationName", "DestinationAddress") with the trip's estimate, and "CurrentRoad".
 */
public final class ClusterDisplay {
    private ClusterDisplay() {
    }

    public static Trip createTrip(CarContext context, String tripJson) throws JSONException {
        JSONObject json = new JSONObject(tripJson);
        Trip.Builder builder = new Trip.Builder();

        Step step = NavigationHelper.maneuverStep(context, json);
        TravelEstimate stepEstimate = NavigationHelper.createStepEstimate(json);
        if (step != null && stepEstimate != null)
            builder.addStep(step, stepEstimate);

        String name = json.optString("DestinationName");
        String address = json.optString("DestinationAddress");
        TravelEstimate tripEstimate = NavigationHelper.createTravelEstimate(json);
        if ((!name.isEmpty() || !address.isEmpty()) && tripEstimate != null) {
            Destination.Builder destination = new Destination.Builder();
            if (!name.isEmpty())
                destination.setName(name);
            if (!address.isEmpty())
                destination.setAddress(address);
            builder.addDestination(destination.build(), tripEstimate);
        }

        String road = json.optString("CurrentRoad");
        if (!road.isEmpty())
            builder.setCurrentRoad(road);
        return builder.build();
    }

    public static void updateTrip(CarContext context, NavigationManager navigationManager, String tripJson) throws JSONException {
        navigationManager.updateTrip(createTrip(context, tripJson));
    }
}
