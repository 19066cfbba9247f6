import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the JNI stand-in for the native core (see stubs/v4android): reads the compiled classes of
 * the app's own packages, writes one C function for each `native` method, which hands the call to
 * v4android.NativeCore.call, and compiles them with gcc into libv4android.so (also copied as
 * libv4android_<ABI>.so for each Android ABI). The same library is
 * copied into the merged assets under the name of each Qt library that QtLibraryLoader loads from
 * there, and into the assets of the resource table (RESOURCES_AP).
 * Usage: java NativeStandIn.java CLASSES SOURCES OUT_DIR ASSETS_DIR LIBS APP_LIB_FIELD RESOURCES_AP
 *   LIBS: comma-separated library names; APP_LIB_FIELD: class#field whose constant names one more.
 */
public class NativeStandIn {

    record NativeMethod(String owner, String name, String descriptor, boolean isStatic) {}

    public static void main(String[] args) throws Exception {
        File classes = new File(args[0]), sources = new File(args[1]), out = new File(args[2]), assets = new File(args[3]);
        List<NativeMethod> natives = new ArrayList<>();
        List<String> libs = new ArrayList<>(List.of(args[4].split(",")));
        String[] appField = args[5].split("#");
        scan(classes, classes, sources, natives, appField, libs);
        out.mkdirs();
        StringBuilder c = new StringBuilder(PRELUDE);
        for (NativeMethod m : natives)
            function(c, m);
        File source = new File(out, "v4android.c");
        Files.writeString(source.toPath(), c.toString());
        String javaHome = System.getProperty("java.home");
        File lib = new File(out, "libv4android.so");
        Process gcc = new ProcessBuilder("gcc", "-shared", "-fPIC", "-O0", "-w", "-I" + javaHome + "/include",
                "-I" + javaHome + "/include/linux", "-o", lib.getPath(), source.getPath()).inheritIO().start();
        if (gcc.waitFor() != 0)
            throw new IllegalStateException("gcc failed");
        // The per-ABI name that service processes fall back to (v4android_<ABI>).
        for (String abi : List.of("arm64-v8a", "armeabi-v7a", "x86", "x86_64"))
            Files.copy(lib.toPath(), new File(out, "libv4android_" + abi + ".so").toPath(), StandardCopyOption.REPLACE_EXISTING);
        assets.mkdirs();
        List<String> add = new ArrayList<>(List.of("aapt", "add", args[6]));
        for (String name : libs) {
            File copy = new File(assets, "lib" + name + ".so");
            Files.copy(lib.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            add.add(assets.getName() + "/" + copy.getName());
        }
        Process aapt = new ProcessBuilder(add).directory(assets.getParentFile()).start();
        aapt.getInputStream().readAllBytes();
        if (aapt.waitFor() != 0)
            throw new IllegalStateException("aapt add failed");
        System.out.println("native stand-in: " + natives.size() + " native methods, libraries " + libs);
    }

    static void scan(File root, File dir, File sources, List<NativeMethod> natives, String[] appField, List<String> libs) throws IOException {
        File[] entries = dir.listFiles();
        if (entries == null)
            return;
        for (File f : entries) {
            String rel = root.toPath().relativize(f.toPath()).toString();
            if (f.isDirectory()) {
                if (new File(sources, rel).isDirectory())
                    scan(root, f, sources, natives, appField, libs);
            } else if (f.getName().endsWith(".class")) {
                readClass(f, natives, appField, libs);
            }
        }
    }

    static void readClass(File file, List<NativeMethod> natives, String[] appField, List<String> libs) throws IOException {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readInt();
            in.readUnsignedShort();
            in.readUnsignedShort();
            int count = in.readUnsignedShort();
            Object[] pool = new Object[count];
            int[] classIndex = new int[count];
            for (int i = 1; i < count; ++i) {
                int tag = in.readUnsignedByte();
                switch (tag) {
                    case 1 -> pool[i] = in.readUTF();
                    case 3, 4 -> in.readInt();
                    case 5, 6 -> { in.readLong(); ++i; }
                    case 7 -> classIndex[i] = in.readUnsignedShort();
                    case 8 -> pool[i] = new int[] {in.readUnsignedShort()};
                    case 16, 19, 20 -> in.readUnsignedShort();
                    case 9, 10, 11, 12, 17, 18 -> in.readInt();
                    case 15 -> { in.readUnsignedByte(); in.readUnsignedShort(); }
                    default -> throw new IOException("bad constant tag " + tag + " in " + file);
                }
            }
            in.readUnsignedShort();
            String owner = (String) pool[classIndex[in.readUnsignedShort()]];
            in.readUnsignedShort();
            in.skipBytes(2 * in.readUnsignedShort());
            int fields = in.readUnsignedShort();
            for (int i = 0; i < fields; ++i) {
                in.readUnsignedShort();
                String name = (String) pool[in.readUnsignedShort()];
                in.readUnsignedShort();
                int attributes = in.readUnsignedShort();
                for (int a = 0; a < attributes; ++a) {
                    String attr = (String) pool[in.readUnsignedShort()];
                    int length = in.readInt();
                    if (attr.equals("ConstantValue") && owner.equals(appField[0].replace('.', '/')) && name.equals(appField[1])) {
                        Object value = pool[in.readUnsignedShort()];
                        libs.add((String) pool[((int[]) value)[0]]);
                    } else {
                        in.skipBytes(length);
                    }
                }
            }
            int methods = in.readUnsignedShort();
            for (int i = 0; i < methods; ++i) {
                int access = in.readUnsignedShort();
                String name = (String) pool[in.readUnsignedShort()];
                String descriptor = (String) pool[in.readUnsignedShort()];
                int attributes = in.readUnsignedShort();
                for (int a = 0; a < attributes; ++a) {
                    in.readUnsignedShort();
                    in.skipBytes(in.readInt());
                }
                if ((access & 0x0100) != 0)
                    natives.add(new NativeMethod(owner, name, descriptor, (access & 0x0008) != 0));
            }
        }
    }

    static String mangle(String s) {
        StringBuilder b = new StringBuilder();
        for (char ch : s.toCharArray()) {
            if (ch == '/') b.append('_');
            else if (ch == '_') b.append("_1");
            else if (ch == ';') b.append("_2");
            else if (ch == '[') b.append("_3");
            else if (ch < 128 && Character.isLetterOrDigit(ch)) b.append(ch);
            else b.append(String.format("_0%04x", (int) ch));
        }
        return b.toString();
    }

    static List<String> params(String descriptor) {
        List<String> out = new ArrayList<>();
        int i = 1;
        while (descriptor.charAt(i) != ')') {
            int start = i;
            while (descriptor.charAt(i) == '[') ++i;
            if (descriptor.charAt(i) == 'L') i = descriptor.indexOf(';', i);
            out.add(descriptor.substring(start, ++i));
        }
        return out;
    }

    static String cType(String t) {
        return switch (t.charAt(0)) {
            case 'Z' -> "jboolean"; case 'B' -> "jbyte"; case 'C' -> "jchar"; case 'S' -> "jshort";
            case 'I' -> "jint"; case 'J' -> "jlong"; case 'F' -> "jfloat"; case 'D' -> "jdouble";
            case 'V' -> "void"; default -> "jobject";
        };
    }

    static void function(StringBuilder c, NativeMethod m) {
        List<String> params = params(m.descriptor());
        String ret = m.descriptor().substring(m.descriptor().indexOf(')') + 1);
        String argDescriptors = m.descriptor().substring(1, m.descriptor().indexOf(')'));
        c.append("JNIEXPORT ").append(cType(ret)).append(" JNICALL Java_").append(mangle(m.owner())).append('_')
                .append(mangle(m.name())).append("__").append(mangle(argDescriptors)).append("(JNIEnv *env, ")
                .append(m.isStatic() ? "jclass" : "jobject").append(" self");
        for (int i = 0; i < params.size(); ++i)
            c.append(", ").append(cType(params.get(i))).append(" a").append(i);
        c.append(") {\n  jobject args[").append(Math.max(1, params.size())).append("] = {");
        for (int i = 0; i < params.size(); ++i) {
            char k = params.get(i).charAt(0);
            c.append(i > 0 ? ", " : "").append(k == 'L' || k == '[' ? "a" + i : "box_" + k + "(env, a" + i + ")");
        }
        if (params.isEmpty()) c.append("NULL");
        c.append("};\n  jobject r = stand_in_call(env, \"").append(m.owner()).append("\", \"").append(m.name()).append("\", \"")
                .append(m.descriptor()).append("\", ").append(m.isStatic() ? "NULL" : "self").append(", args, ")
                .append(params.size()).append(");\n");
        char k = ret.charAt(0);
        if (k == 'V') c.append("  (void) r;\n");
        else if (k == 'L' || k == '[') c.append("  return r;\n");
        else c.append("  return (").append(cType(ret)).append(") unbox_").append(k).append("(env, r);\n");
        c.append("}\n\n");
    }

    static final String PRELUDE = """
        /* Generated by build/NativeStandIn.java: the native core's stand-in. */
        #include <jni.h>
        #include <stddef.h>

        static jobject box(JNIEnv *env, const char *cls, const char *sig, jvalue v) {
          jclass c = (*env)->FindClass(env, cls);
          jmethodID m = (*env)->GetStaticMethodID(env, c, "valueOf", sig);
          return (*env)->CallStaticObjectMethodA(env, c, m, &v);
        }
        static jobject box_Z(JNIEnv *e, jboolean x) { jvalue v; v.z = x; return box(e, "java/lang/Boolean", "(Z)Ljava/lang/Boolean;", v); }
        static jobject box_B(JNIEnv *e, jbyte x) { jvalue v; v.b = x; return box(e, "java/lang/Byte", "(B)Ljava/lang/Byte;", v); }
        static jobject box_C(JNIEnv *e, jchar x) { jvalue v; v.c = x; return box(e, "java/lang/Character", "(C)Ljava/lang/Character;", v); }
        static jobject box_S(JNIEnv *e, jshort x) { jvalue v; v.s = x; return box(e, "java/lang/Short", "(S)Ljava/lang/Short;", v); }
        static jobject box_I(JNIEnv *e, jint x) { jvalue v; v.i = x; return box(e, "java/lang/Integer", "(I)Ljava/lang/Integer;", v); }
        static jobject box_J(JNIEnv *e, jlong x) { jvalue v; v.j = x; return box(e, "java/lang/Long", "(J)Ljava/lang/Long;", v); }
        static jobject box_F(JNIEnv *e, jfloat x) { jvalue v; v.f = x; return box(e, "java/lang/Float", "(F)Ljava/lang/Float;", v); }
        static jobject box_D(JNIEnv *e, jdouble x) { jvalue v; v.d = x; return box(e, "java/lang/Double", "(D)Ljava/lang/Double;", v); }

        static jmethodID method(JNIEnv *env, jobject r, const char *name, const char *sig) {
          return (*env)->GetMethodID(env, (*env)->GetObjectClass(env, r), name, sig);
        }
        static jboolean unbox_Z(JNIEnv *e, jobject r) { return r ? (*e)->CallBooleanMethod(e, r, method(e, r, "booleanValue", "()Z")) : 0; }
        static jchar unbox_C(JNIEnv *e, jobject r) { return r ? (*e)->CallCharMethod(e, r, method(e, r, "charValue", "()C")) : 0; }
        static jbyte unbox_B(JNIEnv *e, jobject r) { return r ? (*e)->CallByteMethod(e, r, method(e, r, "byteValue", "()B")) : 0; }
        static jshort unbox_S(JNIEnv *e, jobject r) { return r ? (*e)->CallShortMethod(e, r, method(e, r, "shortValue", "()S")) : 0; }
        static jint unbox_I(JNIEnv *e, jobject r) { return r ? (*e)->CallIntMethod(e, r, method(e, r, "intValue", "()I")) : 0; }
        static jlong unbox_J(JNIEnv *e, jobject r) { return r ? (*e)->CallLongMethod(e, r, method(e, r, "longValue", "()J")) : 0; }
        static jfloat unbox_F(JNIEnv *e, jobject r) { return r ? (*e)->CallFloatMethod(e, r, method(e, r, "floatValue", "()F")) : 0; }
        static jdouble unbox_D(JNIEnv *e, jobject r) { return r ? (*e)->CallDoubleMethod(e, r, method(e, r, "doubleValue", "()D")) : 0; }

        static jobject stand_in_call(JNIEnv *env, const char *owner, const char *name, const char *descriptor,
                                     jobject self, jobject *args, int count) {
          jclass object = (*env)->FindClass(env, "java/lang/Object");
          jobjectArray array = (*env)->NewObjectArray(env, count, object, NULL);
          for (int i = 0; i < count; ++i)
            (*env)->SetObjectArrayElement(env, array, i, args[i]);
          jclass core = (*env)->FindClass(env, "v4android/NativeCore");
          jmethodID call = (*env)->GetStaticMethodID(env, core, "call",
              "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;");
          return (*env)->CallStaticObjectMethod(env, core, call, (*env)->NewStringUTF(env, owner),
              (*env)->NewStringUTF(env, name), (*env)->NewStringUTF(env, descriptor), self, array);
        }

        """;
}
