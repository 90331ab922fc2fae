/*
 * Points the colour picker's classes (colorpicker 1.0.2, built on the old support library) at
 * AndroidX's AlertDialog, as Jetifier does in a Gradle build: the support library's own layouts are
 * not in the resource table (AndroidX's of the same names are), so its AlertDialog cannot inflate.
 * Rewrites the names in each class file's constant pool; the rest of the file is copied as it is.
 * Usage: java scripts/SupportToAndroidx.java <folder of .class files>
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class SupportToAndroidx {
    private static final String FROM = "android/support/v7/app/AlertDialog";
    private static final String TO = "androidx/appcompat/app/AlertDialog";

    public static void main(String[] args) throws IOException {
        List<Path> classes;
        try (Stream<Path> files = Files.walk(Paths.get(args[0]))) {
            classes = files.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path file : classes) {
            byte[] rewritten = rewrite(Files.readAllBytes(file));
            if (rewritten != null) Files.write(file, rewritten);
        }
    }

    /** The class file with FROM replaced in its UTF-8 constants, or null when none holds it. */
    static byte[] rewrite(byte[] bytes) throws IOException {
        DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(bytes));
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buffer);
        out.writeInt(in.readInt());      // magic
        out.writeInt(in.readInt());      // minor and major version
        int count = in.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: // Utf8
                    String text = in.readUTF();
                    if (text.contains(FROM)) {
                        text = text.replace(FROM, TO);
                        changed = true;
                    }
                    out.writeUTF(text);
                    break;
                case 7: case 8: case 16: case 19: case 20: // Class, String, MethodType, Module, Package
                    out.writeShort(in.readUnsignedShort());
                    break;
                case 15: // MethodHandle
                    out.writeByte(in.readUnsignedByte());
                    out.writeShort(in.readUnsignedShort());
                    break;
                case 5: case 6: // Long, Double: two slots
                    out.writeLong(in.readLong());
                    i++;
                    break;
                default: // Integer, Float, field/method refs, NameAndType, (Invoke)Dynamic
                    out.writeInt(in.readInt());
            }
        }
        if (!changed) return null;
        in.transferTo(out);
        out.flush();
        return buffer.toByteArray();
    }
}
