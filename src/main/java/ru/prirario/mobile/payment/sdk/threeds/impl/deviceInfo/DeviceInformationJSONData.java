/*
 * Builds the device information payload whose fields Gson serializes under the short keys DV, DD,
 * DPNA and SW. The constructor collects common and platform-specific parameters from the context,
 * merges the available and the unavailable ones into two maps, and turns the warnings into a list
 * of their IDs.
 */
package ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.commonParameters.CommonParametersResult;
import ru.prirario.mobile.payment.sdk.threeds.impl.deviceInfo.parameters.specificParameters.SpecificParametersResult;
import ru.prirario.mobile.payment.sdk.threeds.spec.Warning;

public final class DeviceInformationJSONData {

  @SerializedName("DV")
  private final String dataVersion;
  @SerializedName("DD")
  private final Map<String, String> deviceData;
  @SerializedName("DPNA")
  private final Map<String, String> deviceParameterNotAvailable;
  @SerializedName("SW")
  private final List<String> securityWarning;

  public DeviceInformationJSONData(String dataVersion, List<Warning> warnings, Context context) {
    CommonParametersResult commonParametersResult = new CommonParametersResult(context);

    Map<String, String> commonAvailableParameters = commonParametersResult.getAvailableParameters();
    Map<String, String> commonNotAvailableParameters = commonParametersResult
        .getNotAvailableParameters();

    SpecificParametersResult specificParametersResult = new SpecificParametersResult(context);

    Map<String, String> specificAvailableParameters = specificParametersResult
        .getAvailableParameters();
    Map<String, String> specificNotAvailableParameters = specificParametersResult
        .getNotAvailableParameters();

    // Specific parameters are added after common ones, so on a shared key the specific value wins:
    // common {k: "a"} and specific {k: "b"} give {k: "b"}.
    Map<String, String> availablePrarameters = new HashMap<>();

    availablePrarameters.putAll(commonAvailableParameters);
    availablePrarameters.putAll(specificAvailableParameters);

    Map<String, String> notAvailablePrarameters = new HashMap<>();

    notAvailablePrarameters.putAll(commonNotAvailableParameters);
    notAvailablePrarameters.putAll(specificNotAvailableParameters);

    // warnings must not be null, since it is iterated directly; an empty list gives an empty SW
    // array, and ID order follows the list order.
    List<String> warningIdsList = new ArrayList<>();

    for (Warning warning : warnings) {
      warningIdsList.add(warning.getID());
    }

    this.dataVersion = dataVersion;
    this.deviceData = availablePrarameters;
    this.deviceParameterNotAvailable = notAvailablePrarameters;
    this.securityWarning = warningIdsList;
  }
}
