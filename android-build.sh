#!/usr/bin/env bash
# Android steps of the Maven build (generate-sources): unpack the AARs, run Debian's aidl and aapt,
# write Robolectric's test_config.properties and the replacement server's TLS key and trust stores.
# Usage: bash android-build.sh <build dir>
set -euo pipefail
B=$1
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$B/classes" "$B/test-classes/com/android/tools" "$B/generated-sources/r" "$B/generated-sources/aidl" "$B/tmp"

res_args=()
packages=()
unpack() { # <aar dir> <classes dir>
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        name=$(basename "$aar" .aar)
        d="$B/aar/$name"
        if [ ! -d "$d" ]; then
            mkdir -p "$d"; unzip -qo "$aar" -d "$d"
            [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
            for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$2"; done
        fi
        [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
        packages+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    done
}
unpack "$B/aar-main" "$B/classes"
for aar in "$B"/aar-test/*.aar; do
    [ -e "$B/aar-main/$(basename "$aar")" ] && continue
    d="$B/aar/test-$(basename "$aar" .aar)"
    [ -d "$d" ] && continue
    mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$B/test-classes"
done

for f in $(find src/main/aidl -name '*.aidl' ! -name NoticeEvent.aidl); do
    aidl --lang=java -I src/main/aidl -o "$B/generated-sources/aidl" "$f"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    -S src/main/res "${res_args[@]}" --extra-packages "$extra" \
    -J "$B/generated-sources/r" -F "$B/resources.ap_"

cat > "$B/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
android_custom_package=belviRel.ylxy
EOF

if [ ! -f "$B/stub-trust.p12" ]; then
    keytool -genkeypair -alias weather -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.accuweather.com \
        -ext SAN=dns:api.accuweather.com,dns:wap.oa.school.example,dns:oa.portal.example -storetype PKCS12 -keystore "$B/stub-tls.p12" -storepass changeit -keypass changeit
    keytool -exportcert -alias weather -keystore "$B/stub-tls.p12" -storepass changeit -file "$B/stub.cer"
    keytool -importcert -noprompt -alias weather -file "$B/stub.cer" -storetype PKCS12 \
        -keystore "$B/stub-trust.p12" -storepass changeit
fi
