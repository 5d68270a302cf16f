#!/usr/bin/env bash
# Android build steps Maven has no plugin for: library classes from the unpacked AARs, R classes and the
# resource package from Debian's aapt, the native library vidcutcap, and Robolectric's test_config.properties.
# Usage: android.sh <build dir> <java.home>
set -euo pipefail
out=$1
jdk=$2
top=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$out/aars" "$out/classes" "$out/generated-sources/r" "$out/android/com/android/tools" "$out/native"

res_args=()
packages=()
for file in "$out"/aar-files/*.aar; do
    name=$(basename "$file" .aar)
    [ -d "$out/aars/$name" ] || unzip -qo "$file" -d "$out/aars/$name"
done
for aar in "$out"/aars/*/; do
    if [ -f "$aar/classes.jar" ] && [ ! -f "$aar/.extracted" ]; then
        (cd "$out/classes" && jar xf "$aar/classes.jar") && touch "$aar/.extracted"
    fi
    rm -rf "$out/classes/META-INF"
    if [ -d "$aar/res" ]; then
        res_args+=(-S "$aar/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
    fi
done
packages+=(com.torlalin.videoleap.maker com.torlalin.videoleap.maker.effectmanager videoeditor.myplayer
           videoeditor.myvideo)
extra=$(IFS=:; echo "${packages[*]}")

rm -rf "$out/generated-sources/r"
mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" -S "$top/src/main/res" "${res_args[@]}" \
    -A "$top/src/main/assets" -I "$framework" -J "$out/generated-sources/r" -F "$out/android/resources.ap_" \
    --extra-packages "$extra"

# src/main/java/com/google/android/material/R$string.java stands for Material's nested string class.
python3 - "$out/generated-sources/r/com/google/android/material/R.java" <<'EOF'
import re, sys
path = sys.argv[1]
src = open(path).read()
src = re.sub(r"\n    public static final class string \{.*?\n    \}\n", "\n", src, flags=re.S)
open(path, "w").write(src)
EOF

cat > "$out/android/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$out/android/resources.ap_
android_merged_assets=$top/src/main/assets
android_custom_package=mibedor.editorvideo.pro
EOF

gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o "$out/native/libvidcutcap.so" "$top/src/main/c/vidcutcap.c"
