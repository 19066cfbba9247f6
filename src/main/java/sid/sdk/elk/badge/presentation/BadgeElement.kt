package sid.sdk.elk.badge.presentation

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import d1.a_2
import o0.d_2
import o0.h0_2
import o0.n_2
import org.koin.generated.DefaultKy.e1IIIIIIIIII1I
import org.koin.generated.DefaultKy.e1llIl1l
import org.koin.generated.DefaultKy.eIIII11IIIIII
import org.koin.generated.DefaultKy.eIIIIIIIIIlI
import org.koin.generated.DefaultKy.el1IIIIIIIIIIIII1I
import org.koin.generated.DefaultKy.elIlllllllllllIlll
import org.koin.generated.DefaultKy.ellI1lll1lll
import org.koin.generated.DefaultKy.ellllIl
import org.koin.generated.DefaultKy.elllll1ll1llllll
import org.koin.generated.DefaultKy.elllll1lllll1llllll
import org.koin.generated.DefaultKy.elllllI1llll1lllllll

/**
 * Бейдж виджета SID.
 **/
@Composable
fun BadgeElement(
    activity: () -> FragmentActivity,
    modifier: Modifier = Modifier,
    sAGState: Byte = -128,
) {
    eIIIIIIIIIlI.do_ { activity() }

    // The lazy is read at once, so this only casts the resolved instance; any other type throws
    // ClassCastException.
    val elkProperty = lazy<el1IIIIIIIIIIIII1I>(
        LazyThreadSafetyMode.SYNCHRONIZED,
        e1IIIIIIIIII1I.do_
    ).value as elIlllllllllllIlll
    val clientID = eIIII11IIIIII.do_(elkProperty.try_, null)

    // A null or blank client ID shows only the fallback and logs an error, so no view model is
    // created.
    if (clientID.value.isNullOrBlank()) {
        n_2.a(h0_2.f(Modifier, elllll1ll1llllll.do_))
        Log.e(
            "ELK",
            "Необходимо установить clientID"
        )
        return
    }

    // Throws IllegalStateException when the composition has no ViewModelStoreOwner.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val viewModelELK = e1llIl1l.do_(
        viewModelStoreOwner,
        elllllI1llll1lllllll::class,
        sAGState.toString(),
        null,
        2,
        null
    ).value as elllllI1llll1lllllll
    val stateFields = eIIII11IIIIII.do_(viewModelELK.new__2, null)

    // The effect is cancelled and relaunched whenever stateFields.value.try_ changes.
    LaunchedEffect(
        key1 = stateFields.value.try_,
        block = ellllIl(viewModelELK, sAGState, stateFields, null)
    )

    // The badge renders only while try_ is true; otherwise a fallback built from the same modifier
    // expression is shown.
    if (stateFields.value.try_) {
        ellI1lll1lll.do_(
            stateFields.value.do_,
            a_2.a(modifier, elllll1lllll1llllll(viewModelELK, activity, stateFields)),
            stateFields.value.if_
        )
    } else {
        d_2.e(h0_2.f(Modifier, elllll1ll1llllll.do_))
    }
}
