#!/usr/bin/env bash
# Unpacks the AAR libraries Maven copied (classes into target/classes, resources kept for aapt), then runs
# aapt once: R classes for the app, every library package and the sources' other R packages, and the
# resource APK that Robolectric loads (target/app.ap_).
# Usage: scripts/resources.sh <folder of AARs> <target folder>
set -euo pipefail
aars=$1
target=$2
framework=/usr/share/android-framework-res/framework-res.apk
unpacked=$target/aar-unpacked
mkdir -p "$unpacked" "$target/classes" "$target/generated-sources/r"

res_args=()
packages=com.ralrefen.openlauncher.core:com.alnolor.base:com.chyrta.onboarder
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$unpacked/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$target/classes"
        done
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    # The old support library (for the colour picker) shares attribute names with AndroidX in other
    # formats: its classes read their resources through AndroidX's, so its own res/ is left out.
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [[ $package != android.support.* ]]; then
        res_args+=(-S "$dir/res")
    fi
    [ -n "$package" ] && packages=$packages:$package
done

# The colour picker's AlertDialog is the support library's; point it at AndroidX's (see the script).
java scripts/SupportToAndroidx.java "$target/classes/com/jaredrummler/android/colorpicker"

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

aapt package -f -m --auto-add-overlay \
    -J "$target/generated-sources/r" -F "$target/app.ap_" \
    -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res_args[@]}" "${assets[@]}" \
    --extra-packages "$packages"
