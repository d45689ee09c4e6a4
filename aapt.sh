#!/usr/bin/env bash
# Run by exec-maven-plugin (phase generate-sources) after maven-dependency-plugin copied the AARs
# to target/aars.  For every AAR: unpack it, put the classes of its classes.jar into target/classes
# (so javac and Robolectric see them), and collect its res/ folder and package name.  Then one
# aapt (aapt1) call compiles app + library resources into target/resources.ap_ (loaded by
# Robolectric via test_config.properties) and writes R.java for the app and every library.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"
mkdir -p "$T/aar/app" && cp -r src/main/res "$T/aar/app/"   # copy: it gets the same fixes as the AARs
res=(-S "$T/aar/app/res") pkgs=()                           # first -S wins on duplicates: app first
for aar in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$T/classes"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  # library has (or uses) resources -> needs its own R class; androidx.cardview's R is in src/main/java
  if [ -s "$d/R.txt" ] && [ "$pkg" != androidx.cardview ]; then
    pkgs+=("$pkg")
  fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
done
# aapt1 does not understand some things aapt2-era resources contain; rewrite them:
#  - bare <id name=".."/> in values (lifecycle/savedstate)      -> <item type="id" name=".."/>
#  - format=".." on <attr name="android:.."/> (constraintlayout) -> drop the format
#  - forward references "@id/x" in layouts/menus/xml (material) -> "@+id/x"
find "$T/aar" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's/<id name=/<item type="id" name=/g' \
  -e 's/(<attr[^>]*) format="[^"]*"([^>]*name="android:)/\1\2/g' \
  -e 's/(<attr[^>]*name="android:[^"]*"[^>]*) format="[^"]*"/\1/g' {} +
find "$T/aar" -path '*/res/*' -not -path '*/res/values*' -name '*.xml' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" \
  -I "$FRAMEWORK" --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
