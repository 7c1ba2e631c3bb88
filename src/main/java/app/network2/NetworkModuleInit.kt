package app.network2

import android.content.Context
import app.dispatch2.AppVersionProvider
import app.message.ui.IntFactory
import app.storage.BindingFactory
import binder.ContainerBinder
import com.github.salomonbrys.kodein.e_2
import com.github.salomonbrys.kodein.f_2
import com.h43.jalrarix.net.NetworkBinding1
import com.h43.jalrarix.net.NetworkBinding10
import com.h43.jalrarix.net.NetworkBinding11
import com.h43.jalrarix.net.NetworkBinding12
import com.h43.jalrarix.net.NetworkBinding13
import com.h43.jalrarix.net.NetworkBinding14
import com.h43.jalrarix.net.NetworkBinding15
import com.h43.jalrarix.net.NetworkBinding16
import com.h43.jalrarix.net.NetworkBinding17
import com.h43.jalrarix.net.NetworkBinding18
import com.h43.jalrarix.net.NetworkBinding19
import com.h43.jalrarix.net.NetworkBinding2
import com.h43.jalrarix.net.NetworkBinding20
import com.h43.jalrarix.net.NetworkBinding3
import com.h43.jalrarix.net.NetworkBinding4
import com.h43.jalrarix.net.NetworkBinding5
import com.h43.jalrarix.net.NetworkBinding6
import com.h43.jalrarix.net.NetworkBinding7
import com.h43.jalrarix.net.NetworkBinding8
import com.h43.jalrarix.net.NetworkBinding9
import com.h43.jalrarix.net.NetworkSingleton1
import com.h43.jalrarix.net.NetworkSingleton10
import com.h43.jalrarix.net.NetworkSingleton11
import com.h43.jalrarix.net.NetworkSingleton12
import com.h43.jalrarix.net.NetworkSingleton13
import com.h43.jalrarix.net.NetworkSingleton14
import com.h43.jalrarix.net.NetworkSingleton15
import com.h43.jalrarix.net.NetworkSingleton16
import com.h43.jalrarix.net.NetworkSingleton17
import com.h43.jalrarix.net.NetworkSingleton18
import com.h43.jalrarix.net.NetworkSingleton19
import com.h43.jalrarix.net.NetworkSingleton2
import com.h43.jalrarix.net.NetworkSingleton20
import com.h43.jalrarix.net.NetworkSingleton21
import com.h43.jalrarix.net.NetworkSingleton3
import com.h43.jalrarix.net.NetworkSingleton4
import com.h43.jalrarix.net.NetworkSingleton5
import com.h43.jalrarix.net.NetworkSingleton6
import com.h43.jalrarix.net.NetworkSingleton7
import com.h43.jalrarix.net.NetworkSingleton8
import com.h43.jalrarix.net.NetworkSingleton9
import com.h43.jalrarix.net.utils.AppVersionRemoteBinding
import com.h43.jalrarix.net.utils.AppVersionRemoteSingleton
import com.h43.jalrarix.net.utils.CandidPracticeRemoteBinding1
import com.h43.jalrarix.net.utils.CandidPracticeRemoteBinding2
import com.h43.jalrarix.net.utils.CandidPracticeRemoteSingleton1
import com.h43.jalrarix.net.utils.CandidPracticeRemoteSingleton2
import com.h43.jalrarix.net.utils.DisplayChatRemoteBinding1
import com.h43.jalrarix.net.utils.DisplayChatRemoteBinding2
import com.h43.jalrarix.net.utils.DisplayChatRemoteSingleton1
import com.h43.jalrarix.net.utils.DisplayChatRemoteSingleton2
import com.h43.jalrarix.net.utils.OnboardingRemoteBinding1
import com.h43.jalrarix.net.utils.OnboardingRemoteBinding2
import com.h43.jalrarix.net.utils.OnboardingRemoteSingleton1
import com.h43.jalrarix.net.utils.OnboardingRemoteSingleton2
import com.h43.jalrarix.net.utils.VideoUrlRemoteBinding1
import com.h43.jalrarix.net.utils.VideoUrlRemoteBinding2
import com.h43.jalrarix.net.utils.VideoUrlRemoteSingleton1
import com.h43.jalrarix.net.utils.VideoUrlRemoteSingleton2
import di.provider.SingletonProvider
import functions.ModelFactoryFunction
import functions.RepositoryFactoryFunction
import text.StringUtils

/**
 * Applied to the container builder to register the network bindings; settings is kept only as
 * videoUrls, which picks the video URL provider.
 */
class NetworkModuleInit(private val context: Context, settings: HashMap<String, String>, private val apiLevel: Int) : (f_2) -> Unit {

    /**
     * appBuild and appVersion reach AppVersionProvider only when not blank; otherwise null is
     * passed in their place.
     */
    private val appBuild: String? = ""
    private val appVersion: String? = ""
    /**
     * An empty id string selects the fallback provider for its tag; any other value selects the
     * ModelFactoryFunction built with a number.
     */
    private val onboardingPracticeIds: String = ""
    private val candidPracticeId: String = ""
    /**
     * Picks between the two DisplayChat bindings, both tagged "remote".
     */
    private val displayChat: Boolean = false
    private val videoUrls = settings

    override fun invoke(builder: f_2): Unit {
        // Each line binds an untagged binding to a SingletonProvider; the first three build their
        // factory from context, the rest reuse shared DbStepCapture members.
        builder.a(NetworkBinding1(), null, null).forwardEvent(SingletonProvider(NetworkSingleton1(), BindingFactory(context, 14)))
        builder.a(NetworkBinding2(), null, null).forwardEvent(SingletonProvider(NetworkSingleton2(), BindingFactory(context, 15)))
        builder.a(NetworkBinding3(), null, null).forwardEvent(SingletonProvider(NetworkSingleton3(), BindingFactory(context, 16)))
        builder.a(NetworkBinding4(), null, null).forwardEvent(SingletonProvider(NetworkSingleton4(), DbStepCapture.B0))
        builder.a(NetworkBinding5(), null, null).forwardEvent(SingletonProvider(NetworkSingleton5(), DbStepCapture.C0))
        builder.a(NetworkBinding6(), null, null).forwardEvent(SingletonProvider(NetworkSingleton6(), DbStepCapture.D0))
        builder.a(NetworkBinding7(), null, null).forwardEvent(SingletonProvider(NetworkSingleton7(), DbStepCapture.E0))
        // Registered straight on the container, keyed by the provider's created type
        val directBinding = SingletonProvider(NetworkSingleton8(), DbStepCapture.F0)
        // Keyed by createdType rather than by a NetworkBinding instance, so no NetworkBinding
        // class stands for NetworkSingleton8.
        ContainerBinder(builder.a, e_2(directBinding.createdType, null), null).register(directBinding)
        builder.a(NetworkBinding8(), null, null).forwardEvent(SingletonProvider(NetworkSingleton9(), DbStepCapture.G0))
        builder.a(NetworkBinding9(), null, null).forwardEvent(SingletonProvider(NetworkSingleton10(), DbStepCapture.Y))
        builder.a(NetworkBinding10(), null, null).forwardEvent(SingletonProvider(NetworkSingleton11(), DbStepCapture.Z))
        builder.a(NetworkBinding11(), null, null).forwardEvent(SingletonProvider(NetworkSingleton12(), DbStepCapture.t0))
        builder.a(NetworkBinding12(), null, null).forwardEvent(SingletonProvider(NetworkSingleton13(), DbStepCapture.u0))
        builder.a(NetworkBinding13(), null, null).forwardEvent(SingletonProvider(NetworkSingleton14(), DbStepCapture.v0))
        builder.a(NetworkBinding14(), null, null).forwardEvent(SingletonProvider(NetworkSingleton15(), DbStepCapture.w0))
        // The only "local" tag here; apiLevel from the constructor goes into IntFactory along with
        // 12.
        builder.a(NetworkBinding15(), "local", null).forwardEvent(SingletonProvider(NetworkSingleton16(), IntFactory(apiLevel, 12)))
        // Gets a DbStepCapture built from context rather than one of its shared members.
        builder.a(NetworkBinding16(), null, null).forwardEvent(SingletonProvider(NetworkSingleton17(), DbStepCapture(context)))
        builder.a(NetworkBinding17(), null, null).forwardEvent(SingletonProvider(NetworkSingleton18(), DbStepCapture.x0))
        // Blank strings become null before reaching AppVersionProvider, so it never sees a blank
        // version or build.
        builder.a(AppVersionRemoteBinding(), "remote", null).forwardEvent(SingletonProvider(AppVersionRemoteSingleton(),
            AppVersionProvider(context, appVersion.takeUnless { StringUtils.isBlank(it) }, appBuild.takeUnless { StringUtils.isBlank(it) }, 4)))
        // Both branches use the "remote" tag, so exactly one video URL provider is registered,
        // chosen by whether settings is empty.
        videoUrls.isEmpty().let { boolean ->
            when (boolean) {
                // Empty settings use the shared ModelFactoryFunction.v0; otherwise the settings go
                // into RepositoryFactoryFunction.
                true -> builder.a(VideoUrlRemoteBinding1(), "remote", null).forwardEvent(SingletonProvider(VideoUrlRemoteSingleton1(), ModelFactoryFunction.v0))
                else -> builder.a(VideoUrlRemoteBinding2(), "remote", null).forwardEvent(SingletonProvider(VideoUrlRemoteSingleton2(),
                    RepositoryFactoryFunction(videoUrls, 0)))
            }
        }
        // Exactly one provider is bound under "remote-candid-practice-id"; the empty id takes the
        // shared ModelFactoryFunction.Y.
        candidPracticeId.isEmpty().let { boolean ->
            when (boolean) {
                true -> builder.a(CandidPracticeRemoteBinding1(), "remote-candid-practice-id", null).forwardEvent(SingletonProvider(CandidPracticeRemoteSingleton1(), ModelFactoryFunction.Y))
                else -> builder.a(CandidPracticeRemoteBinding2(), "remote-candid-practice-id", null).forwardEvent(SingletonProvider(CandidPracticeRemoteSingleton2(), ModelFactoryFunction(5)))
            }
        }
        // Exactly one provider is bound under "remote-onboarding-practice-ids"; the empty string
        // takes ModelFactoryFunction.u0.
        onboardingPracticeIds.isEmpty().let { boolean ->
            when (boolean) {
                true -> builder.a(OnboardingRemoteBinding1(), "remote-onboarding-practice-ids", null).forwardEvent(SingletonProvider(OnboardingRemoteSingleton1(), ModelFactoryFunction.u0))
                else -> builder.a(OnboardingRemoteBinding2(), "remote-onboarding-practice-ids", null).forwardEvent(SingletonProvider(OnboardingRemoteSingleton2(), ModelFactoryFunction(6)))
            }
        }
        // true binds ModelFactoryFunction.Z and false binds ModelFactoryFunction.t0, both under
        // "remote".
        displayChat.let { boolean ->
            when (boolean) {
                true -> builder.a(DisplayChatRemoteBinding1(), "remote", null).forwardEvent(SingletonProvider(DisplayChatRemoteSingleton1(), ModelFactoryFunction.Z))
                else -> builder.a(DisplayChatRemoteBinding2(), "remote", null).forwardEvent(SingletonProvider(DisplayChatRemoteSingleton2(), ModelFactoryFunction.t0))
            }
        }
        // Last untagged bindings, again backed by shared DbStepCapture members.
        builder.a(NetworkBinding18(), null, null).forwardEvent(SingletonProvider(NetworkSingleton19(), DbStepCapture.y0))
        builder.a(NetworkBinding19(), null, null).forwardEvent(SingletonProvider(NetworkSingleton20(), DbStepCapture.z0))
        builder.a(NetworkBinding20(), null, null).forwardEvent(SingletonProvider(NetworkSingleton21(), DbStepCapture.A0))
    }
}
