/*
 * Bundles many zero-argument function bodies into one class: each instance keeps a captured object
 * and an integer selector, and invoke switches on the selector, casts the captured object to the
 * type that branch needs and runs that body. Most branches pass the captured object straight to a
 * method named through a class. A few branches build their result in place: a SQLite open helper,
 * the saved-state handle of a navigation back-stack entry, a navigation controller for a host
 * fragment, a polymorphic serial descriptor, or a random UUID string. The last branch resumes any
 * pending frame awaiter of a composition scheduler. Instances share no state beyond their captured
 * object.
 */
package com.unity3d.ads.core.data.datasource

import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import android.os.Bundle

import androidx.lifecycle.a0_2
import androidx.lifecycle.j1_2
import androidx.lifecycle.l1_2
import androidx.lifecycle.p1_2
import androidx.lifecycle.p_2

import app.nav.CallbackDispatcher

import com.inmobi.media.C0
import com.inmobi.media.Ee
import com.inmobi.media.Fa
import com.inmobi.media.H1
import com.inmobi.media.Id
import com.inmobi.media.J3
import com.inmobi.media.N0
import com.inmobi.media.Ol
import com.inmobi.media.V2
import com.inmobi.media.bc_2
import com.inmobi.media.fe_2
import com.inmobi.media.gq
import com.inmobi.media.ib_2
import com.inmobi.media.kp_2
import com.inmobi.media.s3_2
import com.inmobi.media.t2_2
import com.inmobi.media.w6_2
import com.inmobi.media.wi_2
import com.inmobi.media.xi_2
import com.wellelin.whatstracker.R
import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository
import com.unity3d.ads.core.data.repository.AndroidMediationRepository
import com.unity3d.ads.core.domain.adquality.AndroidInitializeAdQuality

import command.BaseCommandHandler
import command.CommandHandlerWrapper

import compat.BundleParcelables

import core.LazyValue
import kotlin.support.UnitValue

import coroutines.CancellableAwaiter
import coroutines.CancellationExceptions

import database.DatabaseHelperConfig
import database.DatabaseOpenHelper

import deque.ArrayQueue

import descriptors.ContextAwareDescriptor
import descriptors.SerialKinds

import function.NoArgFunction

import java.io.File
import java.util.UUID

import kotlin.jvm.internal.s_2
import kotlin.jvm.internal.w0_2

import kotlinx.serialization.descriptors.SerialDescriptor

import navcontrol.SavedStateHandleViewModel

import navhost.DialogDestinationNavigator
import navhost.FragmentDestinationNavigator
import navhost.HostFragment

import navigation.BackStackEntry
import navigation.ControllerViewModel
import navigation.GraphInflater
import navigation.HostNavController
import navigation.NavigationController
import navigation.SavedEntryState

import provider.TaggedStateProvider

import runtime.CompositionScheduler
import runtime.SchedulerState

import app.bridge.TaggedWrapper

import app.util.CommonUtils
import app.util.InternalUtils

/**
 * Runs one of several merged function bodies, selected by [a], on the captured object [b].
 */
class d_2 constructor(
    @JvmField val `b`: Any?,
    @JvmField val `a`: Int,
) : NoArgFunction {
  /**
   * Every selector outside 0 to 28 lands in the final branch, which casts to CompositionScheduler.
   * In every branch, a captured object of the wrong type fails with a ClassCastException at its
   * cast.
   */
  override fun invoke(): Any? {
    when (this.a) {
      0 -> return UniversalRequestDataStoreProvider.a(this.b as UniversalRequestDataStoreProvider)
      1 -> return AndroidDiagnosticEventRepository.b(this.b as AndroidDiagnosticEventRepository)
      2 -> return AndroidMediationRepository.a(this.b as AndroidMediationRepository)
      // The captured value here is the failure itself, passed through unchanged.
      3 -> return AndroidInitializeAdQuality.a(this.b as Throwable)
      // This branch creates a new wrapper around the captured handler on each invoke instead of
      // calling into it.
      4 -> return CommandHandlerWrapper(this.b as BaseCommandHandler)
      5 -> {
        val config = this.b as DatabaseHelperConfig
        val name = config.name
        val helper: SQLiteOpenHelper
        // The no-backup location is used only when a name is set and the config asks for it. A
        // null name always takes the else branch, which passes the null name through. For example,
        // name "app.db" with the flag set becomes the absolute path of "app.db" inside
        // noBackupFilesDir.
        if (name != null && config.useNoBackupDirectory) {
          val noBackupFilesDir = config.context.noBackupFilesDir
          val file = File(noBackupFilesDir, name)
          helper = DatabaseOpenHelper(
              config.context,
              file.absolutePath,
              TaggedWrapper(14),
              config.callback,
              config.allowDataLossOnRecovery,
          )
        } else {
          helper = DatabaseOpenHelper(
              config.context,
              config.name,
              TaggedWrapper(14),
              config.callback,
              config.allowDataLossOnRecovery,
          )
        }
        // Write-ahead logging is applied after construction, so both branches follow the config
        // flag.
        helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
        return helper
      }
      // This is the identity branch: the captured object is returned as the result with no cast.
      6 -> return this.b
      7 -> {
        val entryImpl = (this.b as BackStackEntry).impl
        // The checks run in order. An entry whose saved state is not attached fails first, then an
        // entry whose lifecycle state is DESTROYED. Only an entry that passes both reaches the
        // view model lookup.
        if (!entryImpl.savedStateAttached) {
          throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
        }
        if ((entryImpl.lifecycle as a0_2).d == p_2.DESTROYED) {
          throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
        }
        // The provider is obtained from the entry itself together with the entry's lazily held
        // default factory.
        val viewModelProvider = j1_2.a(
            p1_2.Companion,
            entryImpl.entry as BackStackEntry,
            (entryImpl.defaultFactory as LazyValue).value as l1_2,
        )
        val modelClass = SavedStateHandleViewModel::class
        val providerImpl = viewModelProvider.a
        // A class with no qualified name, such as a local or anonymous class, cannot form the key.
        // For this fixed class the name is always present.
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key is the same on every call, so repeated lookups for one entry ask for the same
        // stored model.
        return (providerImpl.getViewModel(
            modelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName,
        ) as SavedStateHandleViewModel).handle
      }
      8 -> return s_2.h(this.b as Array<Any?>)
      9 -> {
        val fragment = this.b as HostFragment
        val context = fragment.context
            ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
        // The controller is built only from an attached fragment's context, because the null check
        // above stops this branch for a detached fragment.
        val navController: NavigationController = HostNavController(context)
        val inflaterLazy = navController.inflaterLazy
        val impl = navController.impl
        val lifecycleObserver = impl.lifecycleObserver
        val navigatorProvider = impl.navigatorProvider
        // The lifecycle wiring changes only when the fragment is not already the owner, so
        // repeating this with the same owner leaves it untouched.
        if (fragment != impl.lifecycleOwner) {
          val previousOwner = impl.lifecycleOwner
          if (previousOwner != null) {
            val lifecycle = previousOwner.lifecycle
            lifecycle?.c(lifecycleObserver)
          }
          impl.lifecycleOwner = fragment
          fragment.lifecycle.a(lifecycleObserver)
        }
        val viewModelStore = fragment.viewModelStore
        // The view model store may be replaced only while the back queue is empty. Once a graph
        // has pushed entries, a different store causes an exception.
        if (impl.viewModel != ControllerViewModel.getInstance(viewModelStore)) {
          if (!impl.backQueue.isEmpty()) {
            throw IllegalStateException("ViewModelStore should be set before setGraph call")
          }
          impl.viewModel = ControllerViewModel.getInstance(viewModelStore)
        }
        val dialogContext = fragment.requireContext()
        val dialogFragmentManager = fragment.childFragmentManager
        // Two navigators go onto the child fragment manager: first one for dialog destinations,
        // then one for fragment destinations placed into a container.
        navigatorProvider.addNavigator(DialogDestinationNavigator(dialogContext, dialogFragmentManager))
        val containerContext = fragment.requireContext()
        val containerFragmentManager = fragment.childFragmentManager
        val id = fragment.id
        // Fall back to the default container when the fragment has no usable id.
        val containerId = if (id == 0 || id == -1) R.id.nav_host_fragment_container else id
        navigatorProvider.addNavigator(
            FragmentDestinationNavigator(containerContext, containerFragmentManager, containerId)
        )
        // Restoration runs only when the registry returns a bundle under the controller key.
        // Without one, the controller keeps its defaults and the block is skipped.
        val bundle = fragment.savedStateRegistry.a("android-support-nav:fragment:navControllerState")
        if (bundle != null) {
          // The class loader is set before any parcelable read, so the nested bundles are read
          // with the app's classes.
          bundle.classLoader = context.classLoader
          val backStackStates = impl.backStackStates
          impl.navigatorStateToRestore =
              if (bundle.containsKey("android-support-nav:controller:navigatorState"))
                InternalUtils.readBundle(bundle, "android-support-nav:controller:navigatorState")
              else null
          val backStack: Array<Bundle>?
          if (bundle.containsKey("android-support-nav:controller:backStack")) {
            val bundleClass = Bundle::class.java
            // From API 34 the typed list read is used and older versions use the untyped one. When
            // the key yields no list, throwMissingKey is called with that key.
            val collection: Collection<*> =
                (if (Build.VERSION.SDK_INT >= 34) {
                  BundleParcelables.getParcelableArrayList(bundle, "android-support-nav:controller:backStack", bundleClass)
                } else {
                  bundle.getParcelableArrayList<Bundle>("android-support-nav:controller:backStack")
                }) ?: CommonUtils.throwMissingKey("android-support-nav:controller:backStack")
            backStack = (collection as Collection<Bundle>).toTypedArray()
          } else {
            backStack = null
          }
          impl.backStackToRestore = backStack
          // Clearing first means the restored states replace any states already held instead of
          // being merged with them.
          backStackStates.clear()
          // Destination ids and back-stack ids are read as parallel lists matched by position, and
          // an empty id string is stored as null. For example, destIds [5, 9] with ids ["a", ""]
          // maps 5 to "a" and 9 to null.
          if (bundle.containsKey("android-support-nav:controller:backStackDestIds") &&
              bundle.containsKey("android-support-nav:controller:backStackIds")) {
            val destIds = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                ?: CommonUtils.throwMissingKey("android-support-nav:controller:backStackDestIds")
            val ids = bundle.getStringArrayList("android-support-nav:controller:backStackIds")
                ?: CommonUtils.throwMissingKey("android-support-nav:controller:backStackIds")
            var index = 0
            for (destId in destIds) {
              impl.backStackMap.put(destId, if (ids[index] != "") ids[index] else null)
              index++
            }
          }
          // Each saved state id names a sibling key with the id appended, so id "x" is read from
          // "android-support-nav:controller:backStackStates:x". Ids whose key is absent are
          // skipped. Each present list becomes, in order, a queue of entry states sized to that
          // list.
          if (bundle.containsKey("android-support-nav:controller:backStackStates")) {
            val stateIds = bundle.getStringArrayList("android-support-nav:controller:backStackStates")
                ?: CommonUtils.throwMissingKey("android-support-nav:controller:backStackStates")
            for (stateId in stateIds) {
              val key = "android-support-nav:controller:backStackStates:" + stateId
              if (bundle.containsKey(key)) {
                val bundleClass = Bundle::class.java
                val list: ArrayList<*> =
                    (if (Build.VERSION.SDK_INT >= 34) {
                      BundleParcelables.getParcelableArrayList(bundle, key, bundleClass)
                    } else {
                      bundle.getParcelableArrayList<Bundle>(key)
                    }) ?: CommonUtils.throwMissingKey(key)
                val states = ArrayQueue(list.size)
                for (item in list) {
                  states.addLast(SavedEntryState(item as Bundle))
                }
                backStackStates.put(stateId, states)
              }
            }
          }
          // The value is read twice with opposite defaults. A stored true gives true and true, so
          // the result is true. A stored false gives false and false, so the result is false. A
          // missing key gives false and true, so the result is null, which then becomes false.
          val handled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled", false)
          // A missing key reads differently under both defaults, so it counts as absent.
          val deepLinkHandled: Boolean? =
              if (!handled && bundle.getBoolean("android-support-nav:controller:deepLinkHandled", true)) null
              else handled
          navController.deepLinkHandled = deepLinkHandled ?: false
        }
        // This uses the same key that was read above, now paired with a provider built around the
        // controller. It runs after the old bundle has already been read.
        fragment.savedStateRegistry.c(
            "android-support-nav:fragment:navControllerState",
            TaggedStateProvider(navController, 2),
        )
        // A saved graph id overwrites the fragment's field before the graph is chosen below.
        val graphState = fragment.savedStateRegistry.a("android-support-nav:fragment:graphId")
        if (graphState != null) {
          fragment.graphId = graphState.getInt("android-support-nav:fragment:graphId")
        }
        fragment.savedStateRegistry.c("android-support-nav:fragment:graphId", TaggedStateProvider(fragment, 3))
        // A non-zero graphId on the fragment wins and is inflated with no start arguments.
        // Otherwise a non-zero graph id from the arguments is used together with
        // startDestinationArgs. When both ids are 0, no graph is set and the controller is
        // returned without one. For example, graphId 0 with an argument id of 7 inflates graph 7.
        val graphId = fragment.graphId
        if (graphId != 0) {
          impl.setGraph((inflaterLazy.value as GraphInflater).inflate(graphId), null)
        } else {
          val arguments = fragment.arguments
          val argumentGraphId = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
          val startDestinationArgs = arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
          if (argumentGraphId != 0) {
            impl.setGraph((inflaterLazy.value as GraphInflater).inflate(argumentGraphId), startDestinationArgs)
          }
        }
        return navController
      }
      10 -> return (this.b as w0_2).a.findJavaDeclaration()
      11 -> {
        val serializer = this.b as kotlinx.serialization.c_2
        // The descriptor is built under the polymorphic kind with an empty array of element
        // descriptors, and the serializer is handed to the callback dispatcher. The result is then
        // wrapped together with the serializer's a value.
        val descriptor = CommonUtils.buildSerialDescriptor(
            "kotlinx.serialization.Polymorphic",
            SerialKinds.polymorphic,
            arrayOf<SerialDescriptor>(),
            CallbackDispatcher(serializer, 13),
        )
        val baseClass = serializer.a
        return ContextAwareDescriptor(descriptor, baseClass)
      }
      12 -> return C0.b(this.b as C0)
      13 -> return Ee.a(this.b as Ee)
      14 -> return H1.a(this.b as H1)
      15 -> return Id.a(this.b as Id)
      16 -> return J3.b(this.b as s3_2)
      17 -> return N0.a(this.b as N0)
      18 -> return Ol.a(this.b as Fa)
      19 -> return V2.a(this.b as V2)
      20 -> return bc_2.a(this.b as bc_2)
      21 -> return fe_2.a(this.b as fe_2)
      22 -> return gq.a(this.b as gq)
      23 -> return ib_2.d(this.b as ib_2)
      24 -> return kp_2.a(this.b as kp_2)
      25 -> return t2_2.e(this.b as t2_2)
      26 -> return w6_2.a(this.b as w6_2)
      27 -> return xi_2.b(this.b as wi_2)
      28 -> {
        // Each call makes a fresh random UUID and returns it in its 36-character hyphenated string
        // form.
        val uuid = UUID.randomUUID()
        return uuid.toString()
      }
      else -> {
        val scheduler = this.b as CompositionScheduler
        // The awaiter is taken and the state is checked under the same lock, so the check sees the
        // state at the moment of the take.
        val awaiter = synchronized(scheduler.stateLock) {
          val pending = scheduler.takeFrameAwaiterLocked()
          // Enum states ordered at or before ShuttingDown count as shut down. In that case the
          // taken awaiter is not resumed, and the caller gets a cancellation exception carrying
          // closeCause.
          if ((scheduler.stateFlow.value as SchedulerState) <= SchedulerState.ShuttingDown) {
            throw CancellationExceptions.create(
                "Recomposer shutdown; frame clock awaiter will never resume",
                scheduler.closeCause,
            )
          }
          pending
        }
        // Resuming happens after the lock is released, so the awaiter's continuation does not run
        // while stateLock is held. A null awaiter means nothing was waiting, and Unit is returned
        // either way.
        if (awaiter != null) {
          (awaiter as CancellableAwaiter).resumeWith(UnitValue.INSTANCE)
        }
        return UnitValue.INSTANCE
      }
    }
  }
}
