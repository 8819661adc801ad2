/*
 * Implements many unrelated callback interfaces in one class, with the final int mode picking the
 * branch inside each method that has several: report-enqueue and topic-subscription task
 * continuations, colour transfer curves, JSON parsers for crash-report records, and MAC primitive
 * factories. fromBundle, apply, unwrapKey, createComponent and onFailure ignore mode and act the
 * same for every instance. A mode chosen for one interface lands in the default branch of the
 * others, so each instance should be used only through the interface its mode was made for. The
 * instance holds no other state.
 */
package app.installations;

import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;
import android.util.Log;

import androidx.room.v0_2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.util.List;
import java.util.Set;

import ads.bridge.TypedDelegate;

import api.MacPrimitive;

import app.bridge.LibraryVersion;
import app.bridge.TaggedWrapper;
import app.bridge.VersionSet;

import app.tagged.KeyHandler;
import app.tagged.KeyHolder;
import app.tagged.KeyProcessor;
import app.tagged.OutputPrefix;
import app.tagged.ProtoKeyData;
import app.tagged.ProviderLookup;
import app.tagged.Registry;

import bundling.BundleCreator;
import bundling.BundleValue;

import color.ColorCurves;
import color.CurveFunction;

import common.ReportCodec;
import common.TopicOperation;
import common.TopicSubscriber;

import encoding.PlayerHolder;

import json.JsonArrays;
import json.ObjectParser;
import json.ParserSwitch;

import keys.CmacKey;
import keys.HmacKey;

import listeners.ErrorListener;
import listeners.TaskListener;

import logging.Logger;

import model.CrashReport;

import primitives.MacEngine;
import primitives.PrefixedMac;

import reports.BuildIdInfo;
import reports.ReportFile;
import reports.RolloutAssignmentBuilder;
import reports.RolloutVariant;
import reports.ThreadRecord;

import streaming.StreamingMac;

import tasks.ComponentFactory;
import tasks.ComponentKey;
import tasks.OverlayLayout;

import transform.Evaluator;

import video.VideoColorInfo;

public final class SwitchDispatcher implements Continuation, SuccessContinuation, Evaluator, ErrorListener, TaskListener, ComponentFactory, CurveFunction, KeyHandler, BundleCreator, KeyProcessor, ObjectParser {
    /**
     * Fixed for the object's lifetime and read by then(Task), transferCurve, parseJson,
     * createPrimitive and then(Object) to choose a branch.
     */
    public final int mode;

    public SwitchDispatcher(int mode) {
        this.mode = mode;
    }

    /**
     * The layout argument is not read; the result behaves exactly like new SwitchDispatcher(0).
     */
    public SwitchDispatcher(OverlayLayout overlayLayout) {
        this.mode = 0;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        switch (this.mode) {
            case 0:
                boolean success;
                // On success the task result is a ClientBuilder carrying the session id and the
                // report file that was sent.
                if (task.isSuccessful()) {
                    ClientBuilder clientBuilder = (ClientBuilder) task.getResult();
                    Logger logger = Logger.DEFAULT;
                    logger.debug("Crashlytics report successfully enqueued to DataTransport: " + clientBuilder.sessionId);
                    File file = clientBuilder.reportFile;
                    // A failed delete only logs a warning, and the result stays true, because the
                    // enqueue itself succeeded.
                    boolean delete = file.delete();
                    success = true;
                    if (delete) {
                        logger.debug("Deleted report file: " + file.getPath());
                    } else {
                        logger.warn("Crashlytics could not delete report file: " + file.getPath(), null);
                    }
                } else {
                    // The task's exception is logged, not rethrown, so the continuation completes
                    // normally with false.
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
                    success = false;
                }
                return Boolean.valueOf(success);
            // Mode 1 and all other modes ignore the task and return the fixed Integers 403 and -1.
            case 1:
                return Integer.valueOf(403);
            default:
                return Integer.valueOf(-1);
        }
    }

    @Override // color.CurveFunction
    public double transferCurve(double value) {
        // Maps one channel value through the curve chosen by modes 10 to 15; any other mode
        // returns the value unchanged.
        switch (this.mode) {
            case 10: {
                // linear to sRGB, keeping the sign
                double magnitude = value < 0.0 ? -value : value;
                // Above the threshold this is 1.055 times x to the power 1/2.4, minus 0.055; below
                // it, 12.92 times x. Example: -0.5 has magnitude 0.5, 0.5^0.41667 ≈ 0.7492, minus
                // 0.0521 ≈ 0.6971, divided by 0.9479 ≈ 0.7354, and copySign gives -0.7354.
                return Math.copySign(magnitude >= 0.0031308049535603718
                        ? (Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                        : magnitude / 0.07739938080495357, value);
            }
            case 11: {
                // sRGB to linear, keeping the sign
                double magnitude = value < 0.0 ? -value : value;
                // Inverse of mode 10 with its threshold moved to the encoded side. Example: 0.02
                // is below 0.04045, so it becomes 0.02 × 0.0774 ≈ 0.00155; 0.7354 goes the
                // power-2.4 path and returns about 0.5.
                return Math.copySign(magnitude >= 0.04045
                        ? Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                        : magnitude * 0.07739938080495357, value);
            }
            // Modes 12 and 13 apply hlgEncode and hlgDecode with hlgParameters; modes 14 and 15
            // apply pqEncode and pqDecode with pqParameters. Unlike modes 10 and 11, no copySign
            // is applied here.
            case 12: {
                float[] primaries = ColorCurves.primaries;
                return ColorCurves.hlgEncode(ColorCurves.hlgParameters, value);
            }
            case 13: {
                float[] primaries = ColorCurves.primaries;
                return ColorCurves.hlgDecode(ColorCurves.hlgParameters, value);
            }
            case 14: {
                float[] primaries = ColorCurves.primaries;
                return ColorCurves.pqEncode(ColorCurves.pqParameters, value);
            }
            case 15: {
                float[] primaries = ColorCurves.primaries;
                return ColorCurves.pqDecode(ColorCurves.pqParameters, value);
            }
            default:
                return value;
        }
    }

    @Override // bundling.BundleCreator
    public BundleValue fromBundle(Bundle bundle) {
        // Integer.toString(n, 36) gives "0" to "3" for these keys; a missing int key yields -1 and
        // a missing byte array yields null, as Bundle defines.
        return new VideoColorInfo(bundle.getInt(Integer.toString(0, 36), -1), bundle.getInt(Integer.toString(1, 36), -1), bundle.getInt(Integer.toString(2, 36), -1), bundle.getByteArray(Integer.toString(3, 36)));
    }

    @Override // transform.Evaluator
    public Object apply(Object obj) {
        // Any object other than a CrashReport fails with ClassCastException.
        CrashReport report = (CrashReport) obj;
        PlayerHolder playerHolder = ReportCodec.ENCODER;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // An IOException is swallowed, so the caller receives whatever bytes were written before
        // the failure, possibly an empty array, instead of an error.
        try {
            playerHolder.encode(report, byteArrayOutputStream);
        } catch (IOException ignored) {
        }
        return byteArrayOutputStream.toByteArray();
    }

    @Override
    public ProtoKeyData unwrapKey(v0_2 key) {
        // Any key other than a KeyHolder fails with ClassCastException; the validated keyData is
        // returned as the same object.
        ProtoKeyData keyData = ((KeyHolder) key).keyData;
        KeyHolder.validate(keyData);
        return keyData;
    }

    @Override // json.ObjectParser
    public Object parseJson(JsonReader jsonReader) throws IOException {
        // Reads one JSON object into a record: mode 26 builds BuildIdInfo, 27 a ReportFile, 28 a
        // rollout assignment, and any other mode a ThreadRecord. Unknown keys are skipped, and a
        // repeated key keeps its last value.
        switch (this.mode) {
            case 26: {
                jsonReader.beginObject();
                String arch = null;
                String buildId = null;
                String libraryName = null;
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    switch (nextName) {
                        case "libraryName":
                            libraryName = jsonReader.nextString();
                            if (libraryName == null) {
                                throw new NullPointerException("Null libraryName");
                            }
                            break;
                        case "arch":
                            arch = jsonReader.nextString();
                            if (arch == null) {
                                throw new NullPointerException("Null arch");
                            }
                            break;
                        case "buildId":
                            buildId = jsonReader.nextString();
                            if (buildId == null) {
                                throw new NullPointerException("Null buildId");
                            }
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // The required-field check runs only after endObject, so the reader has moved past
                // the whole object even when this throws.
                if (arch != null && libraryName != null && buildId != null) {
                    return new BuildIdInfo(arch, libraryName, buildId);
                }
                // Each missing name is added with a leading space in the order arch, libraryName,
                // buildId; an object holding only arch yields " libraryName buildId", which goes
                // to e_2.i with the prefix text.
                StringBuilder missing = new StringBuilder();
                if (arch == null) {
                    missing.append(" arch");
                }
                if (libraryName == null) {
                    missing.append(" libraryName");
                }
                if (buildId == null) {
                    missing.append(" buildId");
                }
                throw new IllegalStateException(com.mbridge.msdk.video.bt.component.e_2.i(missing, "Missing required properties:"));
            }
            case 27: {
                jsonReader.beginObject();
                String filename = null;
                byte[] contents = null;
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    if (!nextName.equals("filename")) {
                        if (!nextName.equals("contents")) {
                            jsonReader.skipValue();
                        } else {
                            // contents arrive as a Base64 string and are stored decoded; a
                            // malformed string makes Base64.decode throw IllegalArgumentException.
                            contents = Base64.decode(jsonReader.nextString(), 2);
                            if (contents == null) {
                                throw new NullPointerException("Null contents");
                            }
                        }
                    } else {
                        filename = jsonReader.nextString();
                        if (filename == null) {
                            throw new NullPointerException("Null filename");
                        }
                    }
                }
                jsonReader.endObject();
                if (filename != null && contents != null) {
                    return new ReportFile(filename, contents);
                }
                // Missing names are listed in the order filename then contents.
                StringBuilder missing = new StringBuilder();
                if (filename == null) {
                    missing.append(" filename");
                }
                if (contents == null) {
                    missing.append(" contents");
                }
                throw new IllegalStateException(com.mbridge.msdk.video.bt.component.e_2.i(missing, "Missing required properties:"));
            }
            case 28: {
                // Fields go straight into the builder, and builder.build() alone decides what is
                // required, so this mode has no missing-field check of its own.
                RolloutAssignmentBuilder builder = new RolloutAssignmentBuilder();
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    switch (nextName) {
                        case "parameterKey": {
                            String parameterKey = jsonReader.nextString();
                            if (parameterKey != null) {
                                builder.parameterKey = parameterKey;
                                break;
                            } else {
                                throw new NullPointerException("Null parameterKey");
                            }
                        }
                        case "templateVersion":
                            builder.templateVersion = jsonReader.nextLong();
                            // Bit 1 records that templateVersion was read, because a long of 0
                            // cannot mark absence.
                            builder.setFlags |= 1;
                            break;
                        case "rolloutVariant": {
                            String rolloutId = null;
                            String variantId = null;
                            // The nested rolloutVariant object is read inline, and both ids are
                            // required. Unlike the other checks, a missing id throws here while
                            // the outer object is still open.
                            jsonReader.beginObject();
                            while (jsonReader.hasNext()) {
                                String variantField = jsonReader.nextName();
                                if (!variantField.equals("variantId")) {
                                    if (!variantField.equals("rolloutId")) {
                                        jsonReader.skipValue();
                                    } else {
                                        rolloutId = jsonReader.nextString();
                                        if (rolloutId == null) {
                                            throw new NullPointerException("Null rolloutId");
                                        }
                                    }
                                } else {
                                    variantId = jsonReader.nextString();
                                    if (variantId == null) {
                                        throw new NullPointerException("Null variantId");
                                    }
                                }
                            }
                            jsonReader.endObject();
                            if (rolloutId != null && variantId != null) {
                                builder.rolloutVariant = new RolloutVariant(rolloutId, variantId);
                                break;
                            } else {
                                StringBuilder missing = new StringBuilder();
                                if (rolloutId == null) {
                                    missing.append(" rolloutId");
                                }
                                if (variantId == null) {
                                    missing.append(" variantId");
                                }
                                throw new IllegalStateException(com.mbridge.msdk.video.bt.component.e_2.i(missing, "Missing required properties:"));
                            }
                        }
                        case "parameterValue": {
                            String parameterValue = jsonReader.nextString();
                            if (parameterValue != null) {
                                builder.parameterValue = parameterValue;
                                break;
                            } else {
                                throw new NullPointerException("Null parameterValue");
                            }
                        }
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                return builder.build();
            }
            default: {
                jsonReader.beginObject();
                List list = null;
                // importance is an int whose 0 is a valid value, so bit 1 of setFlags marks that
                // it was present.
                int importance = 0;
                String name = null;
                byte setFlags = 0;
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    switch (nextName) {
                        case "importance":
                            importance = jsonReader.nextInt();
                            setFlags = (byte) (setFlags | 1);
                            break;
                        case "name":
                            name = jsonReader.nextString();
                            if (name == null) {
                                throw new NullPointerException("Null name");
                            }
                            break;
                        case "frames":
                            // Each element of the frames array is parsed by a ParserSwitch in mode
                            // 1.
                            list = JsonArrays.readArray(jsonReader, new ParserSwitch(1));
                            if (list == null) {
                                throw new NullPointerException("Null frames");
                            }
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                }
                jsonReader.endObject();
                // Bit 1 is the only bit ever set, so setFlags == 1 means importance was read.
                if (setFlags == 1 && name != null && list != null) {
                    return new ThreadRecord(importance, name, list);
                }
                // Missing names are listed in the order name, importance, frames; an object
                // holding only name yields " importance frames".
                StringBuilder missing = new StringBuilder();
                if (name == null) {
                    missing.append(" name");
                }
                if ((setFlags & 1) == 0) {
                    missing.append(" importance");
                }
                if (list == null) {
                    missing.append(" frames");
                }
                throw new IllegalStateException(com.mbridge.msdk.video.bt.component.e_2.i(missing, "Missing required properties:"));
            }
        }
    }

    @Override
    public Object createPrimitive(v0_2 key) throws GeneralSecurityException {
        // Builds a MAC primitive from the key: modes 21 and 22 take 32-byte CMAC keys, 23 and 24
        // are HMAC paths, and any other mode resolves the primitive through the key registry.
        switch (this.mode) {
            case 21:
                CmacKey cmacKey = (CmacKey) key;
                // Only 32-byte CMAC keys pass; a 16-byte key is refused here, before e_2.a or any
                // provider lookup.
                if (cmacKey.parameters.keySizeBytes != 32) {
                    throw new GeneralSecurityException("AesCmacKey size wrong, must be 32 bytes");
                } else if (com.mbridge.msdk.video.bt.component.e_2.a(1)) {
                    Provider provider = ProviderLookup.findProvider();
                    // With no provider, or when MacEngine.create throws, a no-argument MacEngine
                    // is returned instead of an error.
                    if (provider != null) {
                        try {
                            return MacEngine.create(cmacKey, provider);
                        } catch (GeneralSecurityException ignored) {
                            return new MacEngine();
                        }
                    } else {
                        return new MacEngine();
                    }
                } else {
                    throw new GeneralSecurityException("Cannot use AES-CMAC in FIPS-mode.");
                }
            case 22:
                CmacKey streamingKey = (CmacKey) key;
                // Same 32-byte rule as mode 21, but with no e_2.a gate and no provider lookup.
                if (streamingKey.parameters.keySizeBytes == 32) {
                    return new StreamingMac(streamingKey);
                }
                throw new GeneralSecurityException("AesCmacKey size wrong, must be 32 bytes");
            case 23:
                // The engine is built before the e_2.b(2) check; when that check is false the call
                // throws and the engine is dropped.
                MacEngine engine = new MacEngine();
                if (com.mbridge.msdk.video.bt.component.e_2.b(2)) {
                    return engine;
                }
                throw new GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
            case 24:
                // The HmacKey goes to StreamingMac with no size check at this point; any other key
                // type fails with ClassCastException.
                return new StreamingMac((HmacKey) key);
            default:
                ProtoKeyData keyData = ((KeyHolder) key).keyData;
                KeyHolder.validate(keyData);
                Integer idRequirement = keyData.idRequirement;
                // The key manager is looked up in Registry.global by the key's type URL and asked
                // for a MacPrimitive built from the key value.
                MacPrimitive macPrimitive = (MacPrimitive) Registry.global.getKeyManager(MacPrimitive.class, keyData.typeUrl).getPrimitive(keyData.value);
                // Ordinal 1 uses the tink prefix, 2 and 4 the legacy prefix, 3 the empty prefix;
                // ordinal 0 or any other value throws "unknown output prefix type".
                int ordinal = keyData.outputPrefixType.ordinal();
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal == 3) {
                            OutputPrefix.EMPTY.toByteArray();
                        } else if (ordinal != 4) {
                            throw new GeneralSecurityException("unknown output prefix type");
                        } else {
                            OutputPrefix.legacy(idRequirement).toByteArray();
                        }
                    } else {
                        OutputPrefix.legacy(idRequirement).toByteArray();
                    }
                } else {
                    OutputPrefix.tink(idRequirement).toByteArray();
                }
                return new PrefixedMac();
        }
    }

    @Override // tasks.ComponentFactory
    public Object createComponent(OverlayLayout overlayLayout) {
        // Collects every LibraryVersion registered in the layout and pairs the set with the shared
        // TaggedWrapper.
        Set set = overlayLayout.getAll(ComponentKey.of(LibraryVersion.class));
        TaggedWrapper wrapper = TaggedWrapper.instance;
        // TaggedWrapper.instance is created lazily; the second read inside the lock stops two
        // threads that both saw null from each creating one.
        if (wrapper == null) {
            synchronized (TaggedWrapper.class) {
                wrapper = TaggedWrapper.instance;
                if (wrapper == null) {
                    wrapper = new TaggedWrapper(0);
                    TaggedWrapper.instance = wrapper;
                }
            }
        }
        return new VersionSet(set, wrapper);
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        switch (this.mode) {
            // Modes 3 and 4 differ only in the TopicOperation sent, "S" with premium_users or "U"
            // with free_users; startSync is called after submit, and the caller gets the Task that
            // submit returned.
            case 3:
                TopicSubscriber premiumSubscriber = (TopicSubscriber) obj;
                TypedDelegate premiumDelegate = FirebaseMessaging.n;
                Task premiumTask = premiumSubscriber.submit(new TopicOperation("S", "premium_users"));
                premiumSubscriber.startSync();
                return premiumTask;
            case 4:
                TopicSubscriber freeSubscriber = (TopicSubscriber) obj;
                TypedDelegate freeDelegate = FirebaseMessaging.n;
                Task freeTask = freeSubscriber.submit(new TopicOperation("U", "free_users"));
                freeSubscriber.startSync();
                return freeTask;
            // Mode 18 and every other mode return an already completed Task whose result is null,
            // without reading the argument.
            case 18:
                return Tasks.forResult(null);
            default:
                return Tasks.forResult(null);
        }
    }

    @Override
    public void onFailure(Exception exc) {
    }
}
