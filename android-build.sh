#!/usr/bin/env bash
# Run by Maven before compiling: unpacks the AARs that it copied to target/aar, puts their classes into
# target/classes, runs Debian's aapt over the app's and the libraries' resources (R.java and
# target/resources.ap_), and writes the test_config.properties that points Robolectric at them.
set -eu
cd "$(dirname "$0")"
out=$PWD/target
# Packages whose R classes the first commit holds as sources: a generated R would clash with them.
held=" com.facebook.core com.facebook.applinks com.google.android.material com.th3rdwave.safeareacontext "
res=() packages=()
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
for aar in "$out"/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out/classes"; fi
  done
  if [ -d "$dir/res" ]; then
    # API-29 aapt rejects androidx.core's android:lStar attribute.
    grep -rl 'android:lStar' "$dir/res" | xargs -r sed -i '/name="android:lStar"/d'
    res+=(-S "$dir/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [[ $held == *" $package "* ]] || packages+=("$package")
  fi
done
aapt package -f -m --auto-add-overlay -J "$out/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.bralevo.transfer
EOF
