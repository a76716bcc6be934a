#!/usr/bin/env bash
# Run by Maven in generate-sources, after copy-dependencies has put the AARs in target/aars:
# unpacks each AAR's classes onto the class path, then has aapt make R and the resource package
# that Robolectric reads (target/app.ap_, named in test_config.properties).
set -euo pipefail
out=target/aars/unpacked gen=target/generated-sources/r
mkdir -p "$out" "$gen" target/classes target/test-classes/com/android/tools
# the BoomMenuButton stand-in reads its layout attribute through an R of its own package
res=(-S src/main/res -S stubs/res) packages=(com.nightonke.boommenu)
for aar in target/aars/*/*.aar; do
    dir=$out/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    classes=target/classes
    case $aar in target/aars/test/*) classes=target/test-classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    [ $classes = target/test-classes ] && continue
    [ -d "$dir/res" ] && res+=(-S "$dir/res") &&
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
    -J "$gen" -F target/app.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/app.ap_
android_custom_package=com.garbelio.prizebondapppakistan
EOF
