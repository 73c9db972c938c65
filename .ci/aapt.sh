#!/usr/bin/env bash
# Unpacks the support AARs (classes onto the class path, res for aapt), pins the first commit's
# resource ids, and has aapt make R (target/generated-sources/r) and target/resources.ap_.
set -euo pipefail
out=$1
framework=$2
cd "$(dirname "$0")/.."
python3 .ci/pin_resources.py
mkdir -p "$out/aar" "$out/classes" "$out/test-libs" "$out/generated-sources/r"
res=(-S src/main/res)
packages=com.cmcc.lib_step
for f in "$out"/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  dir="$out/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$f" -d "$dir"
    case $name in androidx.test*) classes="$out/test-libs" ;; *) classes="$out/classes" ;; esac
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*' || [ $? = 11 ]; fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  fi
done
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I "$framework" -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$packages"
